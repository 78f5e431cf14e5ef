/*
 * Keeps the score list as an XML file in the app's private storage. init copies a bundled asset
 * into that file, isInit reports whether the file exists, getScores parses it into Score objects,
 * and save rebuilds the XML from a list and overwrites the file. getScores needs the file to
 * exist, so callers check isInit and run init first. Each write replaces the whole file.
 */
package com.QuateLio.NewGoldMiner.model.score;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ScoreHelper {
	private static final String ASSET_FILE_NAME = "xml/Score/Scores.xml";
	private static final String FILE_NAME = "scores.xml";

	private static final String SCORES_TAG = "Scores";
	private static final String SCORE_TAG = "Score";

	private static final String SCORE_NAME = "Name";
	private static final String SCORE_SCORE = "Score";

	public static List<Score> getScores(Context ctx) throws ParserConfigurationException, SAXException, IOException {
		return read(FILE_NAME, ctx);
	}

	private static List<Score> read(String fileName, Context ctx) throws ParserConfigurationException, SAXException,
			IOException {
		// getFileStreamPath resolves the same private location that openFileOutput writes to, so
		// reads see what init and save stored.
		File file = ctx.getFileStreamPath(fileName);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(file);

		List<Score> scores = new ArrayList<Score>();
		parseScores(scores, doc);

		return scores;
	}

	private static void parseScores(List<Score> scores, Document doc) {
		// Each Scores element in the document adds its children to the same list.
		NodeList nl = doc.getElementsByTagName(SCORES_TAG);
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);

			if (n.getNodeType() == Node.ELEMENT_NODE) {
				parseScores(scores, n.getChildNodes());
			}
		}
	}

	/**
	 * Every element child counts as a score whatever its tag, which is how the lowercase score
	 * elements from createXMLData are read back; text and whitespace nodes are skipped.
	 */
	private static void parseScores(List<Score> scores, NodeList nl) {
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);

			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Score score = parseScore(n);
				scores.add(score);
			}
		}
	}

	private static Score parseScore(Node n) {
		Element el = (Element) n;
		String name = el.getAttribute(SCORE_NAME);
		// A missing Score attribute reads as an empty string, and parseInt then throws
		// NumberFormatException.
		int score = Integer.parseInt(el.getAttribute(SCORE_SCORE));

		return new Score(name, score);
	}

	public static boolean isInit(Context ctx) {
		return isInit(FILE_NAME, ctx);
	}

	private static boolean isInit(String fileName, Context ctx) {
		File xmlFile = ctx.getFileStreamPath(fileName);
		return xmlFile.exists();
	}

	private static void write(String assetFileName, String fileName, AssetManager am, Context ctx) throws IOException {
		byte[] xmlData = getXMLData(assetFileName, am);
		write(fileName, xmlData, ctx);
	}

	private static byte[] getXMLData(String assetName, AssetManager am) throws IOException {
		InputStream is = am.open(assetName);
		byte[] buffer = new byte[is.available()];
		is.read(buffer);
		is.close();
		return buffer;
	}

	private static void write(String fileName, byte[] xmlData, Context ctx) throws IOException {
		// MODE_PRIVATE truncates any existing file, so each write replaces the earlier content.
		FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);

		// The bytes are decoded and then re-encoded with the platform default charset before they
		// are written.
		String xml = new String(xmlData);
		byte[] bytes = xml.getBytes();

		fos.write(bytes);
		fos.flush();
		fos.close();
	}

	public static void init(AssetManager am, Context ctx) throws IOException {
		write(ASSET_FILE_NAME, FILE_NAME, am, ctx);
	}

	public static void save(List<Score> scores, Context ctx) throws IOException {
		byte[] xmlData = createXMLData(scores);
		write(FILE_NAME, xmlData, ctx);
	}

	private static byte[] createXMLData(List<Score> scores) {
		int scoresLength = scores.size();
		String xml = "";
		xml += "<" + SCORES_TAG + ">";
		for (int i = 0; i < scoresLength; i++) {
			Score score = scores.get(i);
			// Each Score becomes one element with Name and Score attributes, for example <score
			// Name="p1" Score="300" ></score>.
			xml += "<score ";
			xml += SCORE_NAME + "=\"" + escapeAttribute(score.getName()) + "\" ";
			xml += SCORE_SCORE + "=\"" + score.getScore() + "\" ";
			xml += "></score>";
		}
		xml += "</" + SCORES_TAG + ">";
		return xml.getBytes();
	}

	// Keeps player names from breaking the XML attribute they are written into.
	private static String escapeAttribute(String value) {
		// String.valueOf writes a null name as the text null. The & is replaced first so the
		// entities added afterwards are not escaped a second time; for example a<b becomes a&lt;b.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
