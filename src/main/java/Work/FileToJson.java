/*
 * Reads a UTF-8 file and returns its text with the JSON part pretty-printed. getPrettyJson joins
 * the file's lines and passes them to getJSON. getJSON chooses an object span or an array span by
 * bracket positions and hands it to JSONUtils.getJSONResult. A caught error is shown in a message
 * dialog and leaves the result empty.
 */
package Work;

import com.google.gson.stream.MalformedJsonException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class FileToJson {
	
	private String filepath;
	
	FileToJson(String filepath){
		this.filepath = filepath;
	}
	
	String getPrettyJson() {
		
		String prettyJson = "";
		String fileContent = "";
		System.out.println("FileToJson에서의 filepath는 " + filepath);
		try(BufferedReader fileRead = new BufferedReader(new InputStreamReader(new FileInputStream(filepath), "utf-8"))) {
			StringBuilder sb = new StringBuilder();
			String line;
			while((line = fileRead.readLine()) != null){
				// Lines are joined without their line breaks, so two lines a and b become ab and
				// the original newlines are lost.
				sb.append(line);
			}
			fileRead.close();
			fileContent = sb.toString();
			
			prettyJson = getJSON(fileContent);

		}catch(MalformedJsonException e)
		{	e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "첫번째 예외", JOptionPane.PLAIN_MESSAGE);
		}
		catch(FileNotFoundException e)
		{ 	e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "두번째 예외", JOptionPane.PLAIN_MESSAGE);
		}
		catch(IOException e)
		{	e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "세번째 예외", JOptionPane.PLAIN_MESSAGE);
			
		}
		catch(Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "마지막 예외", JOptionPane.PLAIN_MESSAGE);
		}
		// Returns the empty string when any exception was caught above.
		return prettyJson;
	}
	
	String getJSON(String content) throws MalformedJsonException {
		
		String result = "";
		
		
		System.out.println("getJSON 소환!");
		// Each span runs from the first opening bracket of its kind to the last closing one, so
		// any text between two separate objects falls inside the span.
		int JsonStart = content.indexOf("{");
		int JsonEnd = content.lastIndexOf("}");
		int JsonArrayStart = content.indexOf("[");
		int JsonArrayEnd = content.lastIndexOf("]");
		int contentLen = content.length();
		System.out.println("JsonStart는 " + JsonStart + " JsonEnd는 " + JsonEnd + "  JsonArrayStart는 "+JsonArrayStart +"  JsonArrayEnd는 " + JsonArrayEnd);
		// a missing bracket kind (-1) must not hide the other kind
		if(JsonStart != -1 && JsonEnd > JsonStart && (JsonArrayStart == -1 || (JsonStart < JsonArrayStart && JsonEnd > JsonArrayEnd))) {
			System.out.println("오브젝트 먼저 getJSONResult 시작 전 \r\n" + "contentLen은 " + content.length());
			// End is passed one past the closing brace because substring takes an exclusive end.
			result = JSONUtils.getJSONResult(JsonStart, (JsonEnd+1), content, contentLen);
			System.out.println("오브젝트 먼저 getJSONResult 시작 ");
		}
		else if (JsonArrayStart != -1 && JsonArrayEnd > JsonArrayStart && (JsonStart == -1 || (JsonStart > JsonArrayStart && JsonEnd < JsonArrayEnd))) {
			System.out.println("어레이 먼저 getJSONResult 시작 전");
			result = JSONUtils.getJSONResult(JsonArrayStart, (JsonArrayEnd+1), content, contentLen);
			System.out.println("어레이 먼저 getJSONResult 시작 전");
		}
		else {
			// When no usable span is found, the raw joined text is returned as it is.
			result = content;
			JOptionPane.showMessageDialog(null, "불러온 파일에 JSON 형식이 없습니다.", "알림", JOptionPane.PLAIN_MESSAGE);
		}

		return result;
	}
}
