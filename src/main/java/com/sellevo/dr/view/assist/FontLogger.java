/*
 * Prints a fixed string to standard output, and only for the normal font style.
 */
package com.sellevo.dr.view.assist;

public final class FontLogger {
	private static final void printFont(FontStyle font){
		switch(font){
		case DRFontNormal:{
			System.out.print("aaaaa");
			break;
		}
		}
	}
}
