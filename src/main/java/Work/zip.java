package Work;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Unpacks a loaded .zip backup, and packs the saved file into a .zip.
 */
public class zip {

	/**
	 * Unpacks every entry into the destination folder, overwriting what is there.
	 */
	public void decompress(String zipFile, String destination) throws IOException {
		try(ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
			ZipEntry entry;
			while((entry = zis.getNextEntry()) != null) {
				// Entry names are resolved against the destination folder, so "a/b.json" lands in
				// destination/a/b.json.
				File target = new File(destination, entry.getName());
				if(entry.isDirectory()) {
					target.mkdirs();
				} else {
					// Parent folders are created here because an archive need not hold separate
					// directory entries.
					target.getParentFile().mkdirs();
					// Reads only up to the end of the current entry and leaves the archive stream
					// open for the next one.
					Files.copy(zis, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/**
	 * Writes the archive at path + ".zip", holding the file as one entry named by its file name.
	 */
	public void compress(File file, String path) throws IOException {
		// The name is always path plus ".zip", so a chosen "saved" writes "saved.zip".
		try(ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(path + ".zip"))) {
			zos.putNextEntry(new ZipEntry(file.getName()));
			Files.copy(file.toPath(), zos);
			zos.closeEntry();
		}
	}
}
