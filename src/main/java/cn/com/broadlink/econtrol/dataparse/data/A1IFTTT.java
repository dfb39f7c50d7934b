package cn.com.broadlink.econtrol.dataparse.data;

/** An IFTTT rule for an environment sensor: the device type and the rule's data bytes. */
public class A1IFTTT {
    public int devType;
    public byte[] data;
}
