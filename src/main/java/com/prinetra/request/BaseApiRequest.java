/*
 * Base for signed API requests. Subclasses give an endpoint and their own parameters. Commit
 * merges those with common device, app and language fields in a key-sorted map and copies them
 * into requestParams. For a logged-in user it then adds a signature over the same sorted pairs.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.config.AppConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.DeviceInfo;
import org.elrivex.mini.util.HashUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_ClientBean;

import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class BaseApiRequest<T extends Base_Bean> extends Wf_ClientBean<T> {
    private SortedMap<String, String> params = new TreeMap<>();

    public BaseApiRequest(ResultCallback callback) {
        super(callback);
        this.requestParams = new com.d.a.a.i();
        needCache = false;
        // This runs inside the super constructor, before subclass fields are assigned, so
        // getEndpoint must not read them.
        this.url = getEndpoint();
        httptype = 1;
    }

    /**
     * 访问的接口地址
     */
    public abstract String getEndpoint();

    /**
     * 实际参数
     */
    public abstract void addParams(Map<String, String> params);

    /**
     * 版本号
     */
    public String getVersion() {
        return "150310";
    }

    /**
     * Concatenates every sorted key and value with no separator, so {a=1, b=2} gives "a1b2". It
     * prefixes "androidtimer", appends the user's token and digests the result into the sign
     * field. It is skipped when no user is logged in.
     */
    public void addSign() {
        if (!AppSettings.getInstance().isLoggedIn())
            return;
        String key = "";

        for (Map.Entry<String, String> p : params.entrySet()) {
            key += p.getKey();
            key += p.getValue();
        }

        String tsbefore = "androidtimer" + key + AppSettings.getInstance().getUser().getToken();
        String ts = HashUtils.digest(tsbefore);
        requestParams.a("sign", ts);
        System.out.println("Tr_Encrypt.__Encrypt.commit()-->key:sign");
    }

    @Override
    public void commit() { // 提交数据
        String deviceId = "";
        try {
            deviceId = DeviceInfo.getDeviceId();
        }catch (Exception e){
        }
        // A failed lookup leaves the ID empty, so it also falls back to "888".
        if (deviceId.isEmpty() || deviceId.equals("000000000000000")) {
            deviceId = "888";
        }
        params.put("imei", deviceId);
        params.put("sitetype", AppConfig.getInstance().getSiteType());
        params.put("source", "android");

        params.put("v", getVersion());
        params.put("version", AppContext.getVersionName(AppContext.getVersionCode()));
        params.put("language", AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)?"1":"2" ); // 1代表繁体, 2代表简体
        params.put("channel", AppContext.getChannel());

        // Runs after the common keys are set, so a subclass key with the same name replaces the
        // common value.
        addParams(params); //实际参数

        for (Map.Entry<String, String> p : params.entrySet()) {
            requestParams.a(p.getKey(), p.getValue());
            System.out.println("Tr_Encrypt.__Encrypt.commit()-->key:" + (p.getKey()));
        }
        addSign(); //签名
    }
}
