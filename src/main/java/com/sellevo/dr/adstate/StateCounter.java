package com.sellevo.dr.adstate;

public final class StateCounter {

    /**
     * One value shared by every caller in the process. It starts at 0.
     */
    public static int count = 0;
    
    public StateCounter() {
        super();
    }

}
