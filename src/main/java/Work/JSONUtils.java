/*
 * Gson helpers: a validity test, and a formatter that pretty-prints the JSON between two offsets
 * and keeps any text before or after it on lines of its own.
 */
package Work;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public final class JSONUtils {
	private static Gson gson = new Gson();
	
	private JSONUtils() {}

	public static boolean isJSONValid(String jsonInString) {
	    try {
	        // Parses into a plain Object only to learn whether Gson throws a syntax error; the
	        // parsed value is discarded.
	        gson.fromJson(jsonInString, Object.class);
	        return true;
	    } catch(JsonSyntaxException ex) { 
	        return false;
	    }
	}
	
	public static String getJSONResult(int Start, int End, String content, int contentLen) {
		JsonParser jsonParser = new JsonParser();
		String result="";
		System.out.println("getJSONResult 소환!");
		if(isJSONValid(content.substring(Start, End))) {
			String JSONcontent = new GsonBuilder().setPrettyPrinting().create().toJson(jsonParser.parse(content.substring(Start, End)));
			// Four cases by whether there is text before Start and after End. For example, Start 3
			// with End equal to contentLen gives the prefix, a CRLF, and then the formatted JSON.
			if(Start == 0 && End != contentLen) {
				System.out.println("getJSONResult if문 첫번째");
				String LastNonJson = content.substring(End);
				result = JSONcontent + "\r\n" + LastNonJson;
			}
			else if (Start != 0 && End != contentLen) {
				System.out.println("getJSONResult if문 두번째");
				String FirstNonJson = content.substring(0, Start);
				String LastNonJson = content.substring(End);
				result = FirstNonJson + "\r\n" + JSONcontent + "\r\n" + LastNonJson;
			}
			else if (Start == 0) {
				System.out.println("getJSONResult if문 세번째");
				result = JSONcontent;
			}
			else if (Start != 0) {
				System.out.println("getJSONResult if문 네번째");
				String FirstNonJson = content.substring(0, Start);
				result = FirstNonJson + "\r\n" + JSONcontent;
			}	
		}
		else {
			// Text that is not valid JSON is returned whole and unformatted.
			result = content;
		}
		return result;
	}

}
