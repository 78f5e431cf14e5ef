/*
 * Copies the bundled level XML files from assets into the app's private storage, then parses those
 * copies into Map objects. init writes each entry under xml/map as level1.xml, level2.xml and so
 * on, then writes a marker file whose presence isInit checks. getMap(MapLevels) builds the file
 * name from the level number and reads it with DOM: the Info element gives the title and score,
 * and each element child of Entities becomes an Entity. The int overload of getMap ignores its
 * arguments and returns 15 random entities packed as type, x, y triples.
 */
package com.QuateLio.NewGoldMiner.model.map;

import android.content.Context;
import android.content.res.AssetManager;

import com.QuateLio.NewGoldMiner.model.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MapHelper {
    private static final String FILE_TO_CHECK = "InitSuccess.xml";

    private static final String ASSET_DIR_NAME = "xml/map";
    private static final String NUMBER = "%number%";
    private static final String FILE_NAME = "level" + NUMBER + ".xml";

    private static final String GAME_INFO_TAG = "Info";
    private static final String GAME_INFO_TITLE = "Title";
    private static final String GAME_INFO_SCORE = "Score";

    private static final String GAME_ENTITIES_TAG = "Entities";
    private static final String GAME_ENTITY_TYPE = "Type";
    private static final String GAME_ENTITY_X = "X";
    private static final String GAME_ENTITY_Y = "Y";


    public static Map getMap(MapLevels mapLevel, Context context) throws ParserConfigurationException, SAXException, IOException {
        // The placeholder has no regex metacharacters, so replaceAll swaps it literally: Level03
        // gives level 3, so the path is level3.xml, without zero padding.
        String filePath = FILE_NAME.replaceAll(NUMBER, String.valueOf(mapLevel.getLevel()));
        return read(filePath, context);
    }

    private static Map read(String path, Context context) throws ParserConfigurationException, SAXException, IOException {
        // Resolves inside the app's private files directory, so this depends on init having
        // written the file there.
        File file = context.getFileStreamPath(path);
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder doc = documentBuilderFactory.newDocumentBuilder();
        Document dom = doc.parse(file);
        Map map = new Map();
        // A document with no Info element leaves the title null and the score 0, and one with no
        // Entities element leaves the entity list null.
        parseMapInfo(map, dom);
        parseMapEntities(map, dom);
        return map;
    }



    private static void parseMapInfo(Map map, Document document) {
        NodeList nodeList = document.getElementsByTagName(GAME_INFO_TAG);
        // Each Info element overwrites the title and score, so the last one in document order
        // wins.
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                parseMapInfo(map, node);
            }
        }
    }

    private static void parseMapEntities(Map map, Document document) {
        NodeList nodeList = document.getElementsByTagName(GAME_ENTITIES_TAG);
        // Each Entities element replaces the whole list, so only the children of the last one are
        // kept.
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                parseMapEntities(map, node.getChildNodes());
            }
        }
    }

    private static void parseMapEntities(Map map, NodeList nodeList) {
        List<Entity> entities =  new ArrayList<Entity>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            // Keeps element children only, skipping the whitespace text and comment nodes between
            // entity tags.
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                entities.add(parseMapEntity(node));
            }
        }
        map.setEntities(entities);
    }

    private static Entity parseMapEntity(Node node) {
        Element element = ((Element)node);
        // DOM returns an empty string for a missing attribute, so a missing Type, X or Y makes
        // parseInt throw NumberFormatException.
        int type = Integer.parseInt(element.getAttribute(GAME_ENTITY_TYPE));
        int x = Integer.parseInt(element.getAttribute(GAME_ENTITY_X));
        int y = Integer.parseInt(element.getAttribute(GAME_ENTITY_Y));
        return new Entity(type, x, y);
    }

    private static void parseMapInfo(Map map, Node node) {
        Element element = ((Element)node);
        String title = element.getAttribute(GAME_INFO_TITLE);
        // A missing or non-numeric Score attribute throws NumberFormatException, and it does so
        // before either field is set.
        int score = Integer.parseInt(element.getAttribute(GAME_INFO_SCORE));
        map.setScore(score);
        map.setTitle(title);
    }

    public static boolean isInit(Context context) {
        return isInit(FILE_TO_CHECK, context);
    }

    private static boolean isInit(String fileToCheck, Context context) {
        File file = context.getFileStreamPath(fileToCheck);
        return file.exists();
    }

    public static void init(AssetManager manager, Context context) throws IOException {
        // Numbering follows the listing order: the third entry listed becomes level3.xml, whatever
        // its asset name.
        String[] levels = manager.list(ASSET_DIR_NAME);
        for (int i = 0; i < levels.length; i++) {
            String dir = ASSET_DIR_NAME + "/" + levels[i];
            write(dir, FILE_NAME.replaceAll(NUMBER, String.valueOf(i + 1)), manager, context);
        }
        // The marker is written last, so it exists only if every level copy succeeded; otherwise
        // isInit stays false and a later init rewrites every file.
        write(FILE_TO_CHECK, new byte[1], context);
    }

    private static void write(String assetFileName, String androidFileName, AssetManager manager, Context context) throws IOException {
        write(androidFileName, getXMLData(assetFileName, manager), context);
    }

    private static void write(String fileName, byte[] buffer, Context context) throws IOException {
        // MODE_PRIVATE replaces any existing file of the same name.
        FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        // The bytes pass through a String using the platform default charset before they are
        // written.
        String content = new String(buffer);
        byte[] bytes = content.getBytes();
        try {
            fos.write(bytes);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    private static byte[] getXMLData(String fileName, AssetManager manager) throws IOException {
        InputStream inputStream = manager.open(fileName);
        try {
            // Sizes the buffer from available() and fills it with a single read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return buffer;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Flat layout with entity i at indices 3i, 3i+1 and 3i+2; for example, two entities give a
     * length-6 array with the second entity at 3 to 5.
     */
    private static int[] getArrayFromEntities(List<Entity> entities) {
        int arraySize = entities.size();
        int[] intArray = new int[3*arraySize];
        for (int i = 0; i < arraySize; i++) {
            Entity entity = entities.get(i);
            intArray[i*3] = entity.getType();
            intArray[(i*3)+1] = entity.getX();
            intArray[(i*3)+2] = entity.getY();
        }
        return intArray;
    }


    /**
     * Neither argument is used, so every call returns a fresh random layout.
     */
    public static int[] getMap(int i, Context context) throws ParserConfigurationException, SAXException, IOException {
        return getRandomArrayFromEntities();
    }

    private static final int SIZE = 15;
    private static int[] getRandomArrayFromEntities() {
        // 15 entities times 3 values gives 45 ints.
        int[] intArray = new int[3*SIZE];
        Random random = new Random();
        for (int i = 0; i < SIZE; i++) {
            // The type is one of 0 to 8.
            int type = random.nextInt(9);
            // nextInt(930 - 0) + 0 gives an x from 0 to 929.
            int x = random.nextInt(Constants.getMaximumMapX() - Constants.getMinimumMapX()) + Constants.getMinimumMapX();
            // nextInt(685 - 315) + 315 gives a y from 315 to 684.
            int y = random.nextInt(Constants.getMaximumMapY() - Constants.getMinimumMapY()) + Constants.getMinimumMapY();

            intArray[i*3] = type;
            intArray[(i*3)+1] = x;
            intArray[(i*3)+2] = y;
        }
        return intArray;
    }


}
