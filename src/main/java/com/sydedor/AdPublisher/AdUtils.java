/*
 * Static helpers used across the package: parsing an XML string into a DOM, reading the trimmed
 * text of the first element in a node list, SHA-256 hashing to uppercase hex, and asking Android's
 * package and activity managers whether a package is installed or a service is running. None of
 * the methods keep state, so they can be called in any order. getNodeText takes a NodeList, such
 * as one obtained from the Document that parseXml returns.
 */
package com.sydedor.AdPublisher;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdUtils{

    /**
     * Encodes the string as UTF-8 and parses it with a new builder. Any exception, including a
     * null argument or malformed XML, is swallowed and null is returned, so callers must check for
     * null.
     */
    public static Document parseXml(String xml){  
    	Document document = null;
        try {  
        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();   
        	// refuse DOCTYPE declarations where the parser supports it, to block external entities
        	try {
        		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        	} catch (ParserConfigurationException ignored) {
        	}
            ByteArrayInputStream iStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            DocumentBuilder dBuilder = dbf.newDocumentBuilder();
            document = dBuilder.parse(iStream);
        }catch(Exception e){

        }      
        return document;
    }  
    
    /**
     * Reads only the first node of the list, which must be an Element or the cast throws. The
     * values of all its direct children are concatenated, so <a> hello </a> yields "hello". An
     * empty list or empty text gives null, while whitespace-only text is trimmed to "".
     */
    public static String getNodeText(NodeList nodeList) {
        Element node = (Element)nodeList.item(0);
        String text = "";
    	if (node != null) {
    		NodeList child = node.getChildNodes();
    		for (int i=0,size=child.getLength();i<size;i++) {
    			Node temp = child.item(i);
    			if (temp != null) {
    				text += temp.getNodeValue();
    			}
    		}
    		if (text != null && !text.equals("")) {
    			return text.trim();
    		}
    		return null;
    	}
    	return null;
	}
    
    /**
     * Hashes the bytes of str in the platform default charset and renders the 32-byte digest as 64
     * uppercase hex characters.
     */
    public static String sha256Hex(String str) {
    	String val = null;
    	try {
    		MessageDigest md = MessageDigest.getInstance("SHA-256");
    		byte[] bt = md.digest(str.getBytes());
    		val = toHexString(bt);
    	}catch(NoSuchAlgorithmException ex) {
    		ex.printStackTrace();
    	}
    	return val.toUpperCase();
    }
    
    public static String toHexString(byte[] b) {
        String val = "";
        for(int i=0;i<b.length;i++) {
        	// Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes "ff" rather than
        	// "ffffffff". A single digit gets a leading zero, so every byte takes exactly two
        	// characters and 0x0A gives "0a".
        	String hex = Integer.toHexString(0xFF & b[i]);
        	if (hex.length()==1) {
        		val += "0";
        	}
        	val += hex;
        }
        return val;
    }
    
    public static boolean isPackageInstalled(Context context, String packageName) {
    	boolean isInstalled = false;

    	PackageManager packageManager = context.getPackageManager();

    	List<PackageInfo> packages = packageManager.getInstalledPackages(0);
    	// Compares names ignoring case and stops at the first match.
    	for (PackageInfo packageInfo : packages) {
    		if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
    			isInstalled = true;
    			break;
    		}
    	}
    	return isInstalled;
    }
    
    public static boolean isServiceRunning(Context context, String serviceClassName){
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services reported are checked, and the match on the fully
		// qualified class name is case-sensitive.
		final List<RunningServiceInfo> services = activityManager.getRunningServices(100);
		for (int i=0;i<services.size();i++) {
			if (serviceClassName.equals(services.get(i).service.getClassName()))
				return true;
		}
		return false;
	}
}
