package com.cyrevan.view.assist;

import android.util.Log;

import com.cyrevan.a.q;
import com.cyrevan.view.e;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JSInterface {

    e view = null;

    public JSInterface(e view) {
        super();
        this.view = view;
    }

    private void postJs(String data) {
        view.post(new t(this, data));
    }

    public void exec(String argv) {
        try {
            argv = URLDecoder.decode(argv, "UTF-8");
        } catch (Exception e) {
            Log.d("exec", e.toString());
        }
        if (argv.startsWith("")) {
            argv = argv.substring(15);
            JSONArray jArray = null;
            List<ArrayList<String>> listjs = null;
            try {
                jArray = new JSONArray(argv);
                listjs = com.cyrevan.h.i.a(jArray);
            } catch (JSONException e) {
                return;
            }
            ArrayList<a_2> list = new ArrayList<a_2>();
            for (ArrayList<String> js : listjs) {
                a_2 module = l.a(js);
                if (module != null) {
                    list.add(module);
                }
            }
            q eb = q.a(view, list);
            if (eb != null) {
                eb.a();
            }
        } else if (argv.startsWith("")) {
            String[] temp = argv.split("//");
            String[] js = temp[1].split("/");
            String method = js[0];
            String callfun = js[1];

            String[] scopes = method.split("\\.");
            String scope = scopes[1];
            String action = scopes[2].replaceAll("#", "\\.");
            char key = 0;
            if (scope.equals("sdk")) {
                key = '#';
            } else if (scope.equals("data")) {
                key = '$';
            } else if (scope.equals("view")) {
                key = '@';
            } else {
                return;
            }

            Object resultObj = this.view.g().a(action, key, view);
            if (resultObj != null) {
                String script = resultObj.toString();

                if (!com.cyrevan.h.i.b((Object) script)) {
                    try {
                        script = "javascript:" + callfun + "('" + URLEncoder.encode(script, "UTF-8") + "')";
                        postJs(script);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
