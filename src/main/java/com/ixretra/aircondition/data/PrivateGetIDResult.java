package com.ixretra.aircondition.data;

/**
 * The id the family service gives for privacy data.
 */
public class PrivateGetIDResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The id holder. */
    public static class Data {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
