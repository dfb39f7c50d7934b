package cn.com.broadlink.econtrol.dataparse.data;

/**
 * A result or argument of the native data parser ({@code BLNetWorkDataParser}); its fields are
 * those the parser's native library reads and writes, and no Java code reads any of them.
 */
public class A1Info {
}
