package Work;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a saved archive, shown after a save.
 */
public class DigestSha1 {

	/**
	 * Returns the SHA-1 of the file's bytes as 40 lowercase hex characters.
	 */
	public String getSha1File(String path) throws IOException, NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(Paths.get(path)));
		StringBuilder sb = new StringBuilder();
		for(byte b : digest) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
