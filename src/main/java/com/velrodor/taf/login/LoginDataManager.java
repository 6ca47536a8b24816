/*
 * Manages the SDK's persisted login data: GUID, channel, token and the server address list. These
 * are files in a private directory, with the GUID mirrored on external storage. The constructor
 * fixes test mode from a marker file and then loads the module, channel, build and default
 * addresses from an XML asset. Test mode switches both data directories and which address each
 * config entry uses. getAddresses puts addresses read from address.dat before the config ones, and
 * migrateLegacyData copies GUID and channel from older storage into the current files.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.taf.util.ContextHelper;
import com.velrodor.taf.util.ErrorReporter;
import com.velrodor.taf.util.StreamUtils;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 登录数据管理类
 *
 */
public final class LoginDataManager {

    /**
     * Defaults that loadConfig overwrites only with non-empty values. build accepts only "DB" or
     * "GA".
     */
    private String module = "sdk";
    private String channel = "";
    private String build = "GA";

    private final Context context;
    /**
     * Read once in the constructor. setTestMode changes the marker file but not this field, so
     * only instances created afterwards use the other paths and addresses.
     */
    private final boolean testMode;
    private List<Address> configAddresses;

    /**
     * LoginDataManager的构造函数
     *
     * @param context Context
     */
    public LoginDataManager(Context context) {
        this.context = context;
        // Must be set before loadConfig, which uses it to pick the test or production address of
        // each entry.
        this.testMode = isTestMode();
        loadConfig();
    }

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 获取XUA
     *
     * @return XUA
     */
    public String getXUA() {
        // Passes both channels: the one stored in channel.dat and the one from the config.
        return LoginParams.buildQuery(context, module, build, readChannel(), channel);
    }

    /**
     * 获取短XUA<br>
     * 不带设备信息和MN
     *
     * @return 短XUA
     */
    public String getSimpleXUA() {
        return LoginParams.buildQuery(context, module, build, readChannel(), channel, true);
    }

    /**
     * 设置是否为测试模式
     *
     * @param test 是否测试模式
     */
    public void setTestMode(boolean test) {
        // The presence of this marker file is the whole test-mode flag. Failures to create or
        // delete it are ignored.
        File file = new File(context.getFilesDir(), "velrodor_taf_test.dat");
        if (test) {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                }
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 是否测试模式
     *
     * @return 是否测试模式
     */
    public boolean isTestMode() {
        File file = new File(context.getFilesDir(), "velrodor_taf_test.dat");
        return file.exists();
    }

    /**
     * 获取地址列表
     *
     * @return 地址列表
     */
    public List<Address> getAddresses() {
        // Stored addresses come first, so callers that walk the list in order try them before the
        // config defaults. A missing or undecodable address.dat contributes nothing.
        List<Address> addresses = new ArrayList<>(8);
        List<Address> list = readAddresses();
        if (list != null && !list.isEmpty()) {
            addresses.addAll(list);
        }
        if (configAddresses != null && !configAddresses.isEmpty()) {
            addresses.addAll(configAddresses);
        }
        return addresses;
    }

    /**
     * 获取GUID
     *
     * @return GUID
     */
    public byte[] getGuid() {
        // The external copy is preferred. When it cannot be read, internal guid.dat is read, and
        // if that succeeds the external copy is rewritten from it.
        File guidFile = getExternalDataFile(context.getPackageName() + ".dat");
        byte[] guid = StreamUtils.readFile(guidFile, 1024);
        if (guid == null) {
            guidFile = getDataFile("guid.dat");
            guid = StreamUtils.readFile(guidFile, 1024);
            if (guid != null) {
                guidFile = getExternalDataFile(context.getPackageName() + ".dat");
                StreamUtils.writeFile(guid, guidFile);
            }
        }
        return guid;
    }

    /**
     * 获取渠道号<br>
     * 注意：这里和getChannel()不同
     *
     * @return 渠道号
     */
    public String readChannel() {
        // Unlike getChannel, which returns the config value, this reads channel.dat, up to 2048
        // bytes, decoded with the default charset. It returns null when the file cannot be read.
        byte[] buf = StreamUtils.readFile(getDataFile("channel.dat"), 2048);
        String channel = null;
        if (buf != null) {
            try {
                channel = new String(buf);
            } catch (Exception ex) {
            }
        }
        return channel;
    }

    /**
     * 获取Token
     *
     * @return Token
     */
    public byte[] readToken() {
        return StreamUtils.readFile(getDataFile("token.dat"), 2048);
    }

    List<Address> readAddresses() {
        // address.dat holds a JCE list at tag 0, up to 1 MB. The single placeholder Address gives
        // readList the element type. A decode failure returns null, the same as a missing file.
        byte[] buf = StreamUtils.readFile(getDataFile("address.dat"), 1024 * 1024);
        List<Address> addresses = null;
        if (buf != null) {
            addresses = new ArrayList<>();
            addresses.add(new Address());
            try {
                JceInputStream is = new JceInputStream(buf);
                addresses = is.readList(addresses, 0, false);
            } catch (Exception ex) {
                addresses = null;
            }
        }
        return addresses;
    }

    void saveGuid(byte[] guid) {
        // Only a failed internal write is reported. The result of the external write is ignored.
        if (!StreamUtils.writeFile(guid, getDataFile("guid.dat"))) {
            ErrorReporter.report("[LoginDataManager] saveGUID FAILED");
        }
        StreamUtils.writeFile(guid, getExternalDataFile(context.getPackageName() + ".dat"));
    }

    void saveChannel(String channel) {
        // channel must not be null. It is encoded with the default charset, matching readChannel.
        StreamUtils.writeFile(channel.getBytes(), getDataFile("channel.dat"));
    }

    void saveToken(byte[] token) {
        StreamUtils.writeFile(token, getDataFile("token.dat"));
    }

    void saveAddresses(List<Address> addresses) {
        File file = getDataFile("address.dat");
        try {
            JceOutputStream os = new JceOutputStream();
            // Encoding or write exceptions are swallowed, so callers get no failure signal.
            os.writeList(addresses, 0);
            StreamUtils.writeFile(os.toByteArray(), file);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs only while taf_guid.dat is absent from the data directory. Sources are tried in order:
     * taf.db, then taf_login.dat, then the files under com.tormetra. Only the first one present is
     * migrated and then removed. Returns true whenever a source was found, even if nothing could
     * be read from it.
     */
    boolean migrateLegacyData() {
        boolean migrated = false;
        if (!getDataFile("taf_guid.dat").exists()) {
            File databaseFile = context.getDatabasePath("taf.db");

            File legacyLoginFile = new File(context.getFilesDir(), "taf_login.dat");
            File legacyDir = new File(context.getFilesDir(), "com.tormetra");
            File guidOldFile = new File(legacyDir, "taf_guid.dat");
            File channelOldFile = new File(legacyDir, "taf_channel.dat");

            if (databaseFile.exists()) {
                LegacyDbReader dbReader = new LegacyDbReader(context);

                byte[] guid = dbReader.getGuid();
                String channel = dbReader.getChannelOrigin();

                // The reader is closed before deleteDatabase removes the file.
                dbReader.close();

                if (guid != null) {
                    saveGuid(guid);
                }
                if (!TextUtils.isEmpty(channel)) {
                    saveChannel(channel);
                }
                // The database is deleted even when it held neither value.
                context.deleteDatabase("taf.db");
                migrated = true;
            } else if (legacyLoginFile.exists()) {
                byte[] buf = StreamUtils.readFile(legacyLoginFile, 10240);
                byte[] guid = null;
                String channel = null;
                if (buf != null) {
                    try {
                        JceInputStream is = new JceInputStream(buf);
                        // The old login file holds the GUID bytes at tag 0 and the channel at tag
                        // 1. If decoding fails after tag 0, the GUID already read is still saved
                        // without a channel.
                        guid = is.readBytes((byte[]) null, 0, false);
                        channel = is.readString((String) null, 1, false);
                    } catch (Exception ex) {
                    }

                    if (guid != null) {
                        saveGuid(guid);
                    }
                    if (!TextUtils.isEmpty(channel)) {
                        saveChannel(channel);
                    }
                }
                // The old file is removed even when it could not be read.
                legacyLoginFile.delete();
                migrated = true;
            } else if (guidOldFile.exists() || channelOldFile.exists()) {
                // Either old file may exist alone. Each is handled separately, and both are
                // deleted whatever was read.
                byte[] guid = StreamUtils.readFile(guidOldFile, 1024);
                byte[] channelBuf = StreamUtils.readFile(channelOldFile, 1024);
                if (guid != null) {
                    saveGuid(guid);
                }
                guidOldFile.delete();
                if (channelBuf != null) {
                    try {
                        String channel = new String(channelBuf);
                        saveChannel(channel);
                    } catch (Exception ex) {
                    }
                }
                channelOldFile.delete();
                migrated = true;
            }
        }
        return migrated;
    }

    /**
     * Every stored item resolves through here, so test-mode data lives in its own subdirectory of
     * the private files dir. The directory is created on demand.
     */
    private File getDataFile(String name) {
        File dir;
        if (testMode) {
            dir = new File(context.getFilesDir(), "com.velrodor.taf_test");
        } else {
            dir = new File(context.getFilesDir(), "com.velrodor.taf");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    private File getExternalDataFile(String name) {
        File dir;
        if (testMode) {
            dir = new File(Environment.getExternalStorageDirectory(), "com.velrodor.taf_test");
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "com.velrodor.taf");
        }
        // The directory is created only when external storage is writable, as in DeviceIdProvider.
        if (ContextHelper.canWriteExternalStorage(context) && !dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * Reads the config asset. Any error, such as a missing asset or a non-numeric type, stops
     * parsing silently and keeps whatever was read before it.
     */
    private void loadConfig() {
        InputStream input = null;
        try {
            input = context.getAssets().open("velrodor_taf_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("taf-config".equals(tag)) {
                            String module = parser.getAttributeValue(null, "module");
                            String channel = parser.getAttributeValue(null, "channel");
                            String build = parser.getAttributeValue(null, "build");
                            if (!TextUtils.isEmpty(module)) {
                                this.module = module;
                            }
                            if (!TextUtils.isEmpty(channel)) {
                                this.channel = channel;
                            }
                            if (!TextUtils.isEmpty(build) && (build.equals("DB") || build.equals("GA"))) {
                                this.build = build;
                            }
                        } else if ("address".equals(tag)) {
                            // A missing or non-numeric type attribute throws here, which ends
                            // parsing of the rest of the file.
                            int type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                            String services = parser.getAttributeValue(null, "servants");
                            String[] servants = null;
                            if (!TextUtils.isEmpty(services)) {
                                // Names are not trimmed, so "A, B" yields " B", and match would
                                // not accept "B" for it.
                                servants = services.split(",");
                            }
                            // An entry is kept only with a positive type and both a production and
                            // a test address. In test mode the address gets the test attribute.
                            if (type > 0) {
                                String production = parser.getAttributeValue(null, "production");
                                String test = parser.getAttributeValue(null, "test");
                                if (!TextUtils.isEmpty(production) && !TextUtils.isEmpty(test)) {
                                    Address addr = new Address();
                                    addr.type = type;
                                    addr.servants = servants;
                                    if (testMode) {
                                        addr.address = test;
                                    } else {
                                        addr.address = production;
                                    }
                                    if (configAddresses == null) {
                                        configAddresses = new ArrayList<>();
                                    }
                                    configAddresses.add(addr);
                                }
                            }
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception ex) {
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }
}
