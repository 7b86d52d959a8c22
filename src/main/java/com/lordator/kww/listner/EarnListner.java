/*
 * Single callback, checkStudentFloat, taking no arguments and returning nothing.
 */
package com.lordator.kww.listner;

public interface EarnListner {
	
	public void checkStudentFloat();
}
