/*
 * Holds one page-view or click record and converts it to and from a JSON string. The record has
 * nested App, Phone and Locationinfo parts and a string map of extra parameters. toJson writes a
 * flat object with nested app, phone and locationinfo objects and a paras array of key/value
 * objects, and parse reads back exactly that layout, so the two must change together. String
 * getters swap null for an empty string and store it, so toJson never writes a null string. copy
 * gives a new record that shares its nested objects and map with the source.
 */
package com.syvitix.ums.bean;

import com.syvitix.ums.common.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面封装类
 */

public class UmsPage {

    private int pageindex; //页面索引
    private String username;
    private String uuid;
    /**
     * Nested parts start as empty objects so toJson works on a freshly made record; parse and the
     * setters replace these objects rather than filling them in.
     */
    private App app = new App();
    private Phone phone = new Phone();
    private Locationinfo locationinfo = new Locationinfo();
    private HashMap<String, String> paras = new HashMap<>();

    /**
     * Meant to hold one of the ActionType constants, 0 for a page event or 1 for a click event,
     * but the setter accepts any int.
     */
    private int actionType;
    private String from_action;
    private long from_localDate;
    private String to_action;
    private long to_localDate;
    private long openindex = 0;
    private String currentnet;

    public static UmsPage copy(UmsPage umsPage) {
        // Copies field by field through the getters, so null string fields become empty strings in
        // both the source and the copy. App, Phone, Locationinfo and the paras map are passed by
        // reference, so editing one of them through the copy also changes the source.
        UmsPage temUmsPage = new UmsPage();
        temUmsPage.setActionType(umsPage.getActionType());
        temUmsPage.setApp(umsPage.getApp());
        temUmsPage.setFrom_action(umsPage.getFrom_action());
        temUmsPage.setFrom_localDate(umsPage.getFrom_localDate());
        temUmsPage.setLocationinfo(umsPage.getLocationinfo());
        temUmsPage.setPageindex(umsPage.getPageindex());
        temUmsPage.setParas(umsPage.getParas());
        temUmsPage.setPhone(umsPage.getPhone());
        temUmsPage.setTo_action(umsPage.getTo_action());
        temUmsPage.setTo_localDate(umsPage.getTo_localDate());
        temUmsPage.setUsername(umsPage.getUsername());
        temUmsPage.setUuid(umsPage.getUuid());
        temUmsPage.setOpenindex(umsPage.getOpenindex());
        temUmsPage.setCurrentnet(umsPage.getCurrentnet());
        return temUmsPage;
    }

    public int getActionType() {
        return actionType;
    }

    public App getApp() {
        return app;
    }

    public String getCurrentnet() {
        // Replaces a null with an empty string and keeps it in the field, so later calls and
        // toJson see the same value; the other String getters here and in App and Phone follow the
        // same rule.
        if (null == currentnet) {
            currentnet = "";
        }
        return currentnet;
    }

    public String getFrom_action() {
        if (null == from_action) {
            from_action = "";
        }
        return from_action;
    }

    public long getFrom_localDate() {
        return from_localDate;
    }

    public Locationinfo getLocationinfo() {
        return locationinfo;
    }

    public long getOpenindex() {
        return openindex;
    }

    /**
     * 获取页面索引
     */
    public int getPageindex() {
        return pageindex;
    }

    public HashMap<String, String> getParas() {
        return paras;
    }

    public Phone getPhone() {
        return phone;
    }

    public String getTo_action() {
        if (null == to_action) {
            to_action = "";
        }
        return to_action;
    }

    public long getTo_localDate() {
        return to_localDate;
    }

    public String getUsername() {
        if (null == username) {
            username = "";
        }
        return username;
    }

    public String getUuid() {
        if (null == uuid) {
            uuid = "";
        }
        return uuid;
    }

    public void parse(String json) {
        // All values are read into locals first and assigned to this object only after every key
        // has been found. A missing key or a wrong type therefore throws before any field changes,
        // and the catch leaves the object exactly as it was.
        try {
            JSONObject jsonPage = new JSONObject(json);
            JSONObject jsonApp = jsonPage.getJSONObject("app");
            JSONObject jsonPhone = jsonPage.getJSONObject("phone");
            JSONObject jsonLocation = jsonPage.getJSONObject("locationinfo");
            // Every key read below must be present; a record without a paras array, even an empty
            // one, fails the whole parse.
            JSONArray jsonArray = jsonPage.getJSONArray("paras");

            App app = new App();
            String appversion = jsonApp.getString("appversion");
            String appname = jsonApp.getString("appname");
            String channel = jsonApp.getString("channel");
            app.setAppversion(appversion);
            app.setAppname(appname);
            app.setChannel(channel);


            Phone phone = new Phone();
            String sys = jsonPhone.getString("sys");
            String type = jsonPhone.getString("type");
            String version1 = jsonPhone.getString("version");
            String resolution = jsonPhone.getString("resolution");
            phone.setSys(sys);
            phone.setType(type);
            phone.setVersion(version1);
            phone.setResolution(resolution);

            Locationinfo locationinfo = new Locationinfo();
            double lon = jsonLocation.getDouble("lon");
            double lat = jsonLocation.getDouble("lat");
            int cityno = jsonLocation.getInt("cityno");
            locationinfo.setLon(lon);
            locationinfo.setLat(lat);
            locationinfo.setCityno(cityno);

            // Each array element must be an object with key and value strings. If two elements
            // share a key, HashMap.put keeps the later value, and an empty array gives an empty
            // map.
            HashMap<String, String> paras = new HashMap<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonPara = jsonArray.getJSONObject(i);
                String key = jsonPara.getString("key");
                String value = jsonPara.getString("value");
                paras.put(key, value);
            }

            int pageindex = jsonPage.getInt("pageindex");
            String username = jsonPage.getString("username");
            String uuid = jsonPage.getString("uuid");
            int actionType1 = jsonPage.getInt("actionType");
            String from_action = jsonPage.getString("from_action");
            long from_LocalDate = jsonPage.getLong("from_localDate");
            String to_action = jsonPage.getString("to_action");
            long to_LocalDate = jsonPage.getLong("to_localDate");
            long openindex = jsonPage.getLong("openindex");
            String currentnet = jsonPage.getString("currentnet");

            this.setActionType(actionType1);
            this.setApp(app);
            this.setFrom_action(from_action);
            this.setFrom_localDate(from_LocalDate);
            this.setLocationinfo(locationinfo);
            this.setPageindex(pageindex);
            this.setParas(paras);
            this.setPhone(phone);
            this.setTo_action(to_action);
            this.setTo_localDate(to_LocalDate);
            this.setUsername(username);
            this.setUuid(uuid);
            this.setOpenindex(openindex);
            this.setCurrentnet(currentnet);

        } catch (Exception e) {
            // Every failure is only logged, and LogUtils drops it while its DEBUG flag is false,
            // so callers cannot tell a failed parse from a successful one.
            LogUtils.i(e);
        }
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setCurrentnet(String currentnet) {
        this.currentnet = currentnet;
    }

    public void setFrom_action(String from_action) {
        this.from_action = from_action;
    }

    public void setFrom_localDate(long from_localDate) {
        this.from_localDate = from_localDate;
    }

    public void setLocationinfo(Locationinfo locationinfo) {
        this.locationinfo = locationinfo;
    }

    public void setOpenindex(long openindex) {
        this.openindex = openindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setParas(HashMap<String, String> paras) {
        this.paras = paras;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setTo_action(String to_action) {
        this.to_action = to_action;
    }

    public void setTo_localDate(long to_localDate) {
        this.to_localDate = to_localDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String toJson() {
        // Stays null if building the object throws; SPUtils treats a null or empty result as
        // nothing to save.
        String json = null;
        try {
            JSONObject jsonPage = new JSONObject();
            JSONObject jsonApp = new JSONObject();
            App app = this.getApp();
            jsonApp.put("appname", app.getAppname());
            jsonApp.put("channel", app.getChannel());
            jsonApp.put("appversion", app.getAppversion());

            JSONObject jsonPhone = new JSONObject();
            Phone phone = this.getPhone();
            jsonPhone.put("sys", phone.getSys());
            jsonPhone.put("type", phone.getType());
            jsonPhone.put("version", phone.getVersion());
            jsonPhone.put("resolution", phone.getResolution());

            JSONObject jsonLocation = new JSONObject();
            Locationinfo locationinfo = this.getLocationinfo();
            // Android's JSONObject rejects NaN or infinite doubles with a JSONException, and that
            // makes the whole method return null.
            jsonLocation.put("lon", locationinfo.getLon());
            jsonLocation.put("lat", locationinfo.getLat());
            jsonLocation.put("cityno", locationinfo.getCityno());

            JSONArray jsonArray = new JSONArray();
            HashMap<String, String> paras = this.getParas();
            // Array order follows HashMap iteration, not the order in which entries were added;
            // parse rebuilds a map, so the order does not matter when reading back.
            for (Map.Entry<String, String> entry : paras.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("key", key);
                jsonObj.put("value", value);
                jsonArray.put(jsonObj);
            }
            jsonPage.put("pageindex", this.getPageindex());
            jsonPage.put("username", this.getUsername());
            jsonPage.put("uuid", this.getUuid());
            jsonPage.put("actionType", this.getActionType());
            jsonPage.put("from_action", this.getFrom_action());
            jsonPage.put("from_localDate", this.getFrom_localDate());
            jsonPage.put("to_action", this.getTo_action());
            jsonPage.put("to_localDate", this.getTo_localDate());
            jsonPage.put("app", jsonApp);
            jsonPage.put("phone", jsonPhone);
            jsonPage.put("locationinfo", jsonLocation);
            jsonPage.put("paras", jsonArray);
            jsonPage.put("openindex", this.getOpenindex());
            jsonPage.put("currentnet", this.getCurrentnet());

            json = jsonPage.toString();
        } catch (JSONException e) {
            LogUtils.i(e);
        }
        return json;
    }

    /**
     * Plain int constants meant for actionType; nothing in this class checks that a stored value
     * is one of them.
     */
    public interface ActionType {
        // 页面事件
        int PAGE_ACTION = 0;
        // 点击事件
        int EVENT_ACTION = 1;
    }

    /**
     * Application identity written under the app key; its getters follow the same null-to-empty
     * rule as UmsPage.
     */
    public static class App {
        private String appversion;
        private String appname;
        private String channel;

        public String getAppname() {
            if (null == appname) {
                appname = "";
            }
            return appname;
        }

        public String getAppversion() {
            if (null == appversion) {
                appversion = "";
            }
            return appversion;
        }

        public String getChannel() {
            if (null == channel) {
                channel = "";
            }
            return channel;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    /**
     * Unset values stay at the Java default of 0, and toJson writes them as 0.
     */
    public static class Locationinfo {
        private double lon;
        private double lat;
        private int cityno;

        public int getCityno() {
            return cityno;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setCityno(int cityno) {
            this.cityno = cityno;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

    /**
     * Device details written under the phone key; its getters use the same null-to-empty rule.
     */
    public static class Phone {
        private String sys;
        private String type;
        private String version;
        private String resolution;

        public String getResolution() {
            if (null == resolution) {
                resolution = "";
            }
            return resolution;
        }

        public String getSys() {
            if (null == sys) {
                sys = "";
            }
            return sys;
        }

        public String getType() {
            if (null == type) {
                type = "";
            }
            return type;
        }

        public String getVersion() {
            if (null == version) {
                version = "";
            }
            return version;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSys(String sys) {
            this.sys = sys;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
