package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

public final class NoOpCommand extends Action {

    @Override
    public final boolean execute(ArrayList items, ScriptRunner runner, Map actions) {
        return true;
    }

}
