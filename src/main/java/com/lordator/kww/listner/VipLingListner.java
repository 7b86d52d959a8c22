package com.lordator.kww.listner;

import com.lordator.kww.entity.SVIPTypeEntity;

/**
 * Click callback carrying a source string, an SVIP type and a suborder number.
 */
public interface VipLingListner {

	public void onClick(String from, SVIPTypeEntity svip, int suborder);
}
