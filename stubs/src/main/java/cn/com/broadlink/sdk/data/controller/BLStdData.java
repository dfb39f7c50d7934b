package cn.com.broadlink.sdk.data.controller;

import java.util.ArrayList;

/**
 * Stand-in for the air-conditioner SDK, which is not served: "standard data", parallel lists of
 * parameter names and their values (each value list holds one {@link Value} per index).
 */
public class BLStdData {

    private ArrayList<String> params = new ArrayList<String>();
    private ArrayList<ArrayList<Value>> vals = new ArrayList<ArrayList<Value>>();

    public ArrayList<String> getParams() {
        return params;
    }

    public void setParams(ArrayList<String> params) {
        this.params = params;
    }

    public ArrayList<ArrayList<Value>> getVals() {
        return vals;
    }

    public void setVals(ArrayList<ArrayList<Value>> vals) {
        this.vals = vals;
    }

    /** One value of a parameter, at index idx (the ACs use index 1). */
    public static class Value<T> {
        private T val;
        private int idx;

        public Value() {
        }

        public Value(int idx, T val) {
            this.idx = idx;
            this.val = val;
        }

        public T getVal() {
            return val;
        }

        public void setVal(T val) {
            this.val = val;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }
    }
}
