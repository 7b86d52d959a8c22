/*
 * Interpolates an ampersand-separated record string, stores a click record from its fields through
 * AdStateDao, and keeps the whole string in Config.watchedPackages, where OpenAppAction checks it
 * on launch.
 */
package com.sellevo.dr.action;

import com.sellevo.dr.config.Config;
import com.sellevo.dr.viewloader.ViewLoader;
import com.sellevo.dr.adstate.AdStateDao;
import com.sellevo.dr.adstate.StringUtil2;

import java.util.ArrayList;
import java.util.Map;

/**
 * 记录下载信息
 */
public final class DownloadAction extends Action{
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner, Map<String, String> executionState) {
        if (null == params || params.size() <= 0) {
            return false;
        }

        String url = String.valueOf(params.get(0));

        if (StringUtil2.isEmpty(url)) {
            return false;
        }

        url = runner.host.interpolate(url, runner.getView());
        try {
            if (url.contains("&")) {
                // Fields are positional: index 0 is passed as a string, indexes 1 and 2 are parsed
                // as integers, and indexes 5 and 6 are passed as strings. Any parse or index error
                // is printed and the action still returns true.
                String[] values = url.split("[&]");
                AdStateDao.getInstance(((ViewLoader) runner.getHost()).getContext())
                        .recordClick(values[0], Integer.parseInt(values[1]),
                                Integer.parseInt(values[2]),
                                values[5],
                                values[6]);

                // The whole string is stored, not one package name; OpenAppAction later matches a
                // launched package against it by substring.
                Config.watchedPackages = url;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
