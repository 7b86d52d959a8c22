/*
 * Part of the stand-in server (StubServer): the fixed data of its sites (config entries, lists, periods, ...),
 * read once from data.json beside it; each site reads its own section.
 */
package stubs.server;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Data {

	private static JsonObject sData;

	public static synchronized JsonObject section(String name) {
		if (sData == null) {
			try (Reader reader = new InputStreamReader(Data.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
				sData = JsonParser.parseReader(reader).getAsJsonObject();
			} catch (Exception e) {
				throw new IllegalStateException("stub server: cannot read data.json", e);
			}
		}
		return sData.getAsJsonObject(name);
	}
}
