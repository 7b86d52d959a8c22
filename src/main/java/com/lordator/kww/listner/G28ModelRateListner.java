/*
 * Callbacks to edit a value by type and change a rate for a value.
 */
package com.lordator.kww.listner;

public interface G28ModelRateListner {
	public void toEdit(int type ,long value);
	public void changeRateTo(int value, float rate);
}
