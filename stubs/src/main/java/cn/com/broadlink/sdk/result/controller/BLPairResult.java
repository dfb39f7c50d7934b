package cn.com.broadlink.sdk.result.controller;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the terminal id and key an AC gives when paired.
 */
public class BLPairResult extends cn.com.broadlink.base.BLBaseResult {

    private int id;
    private String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
