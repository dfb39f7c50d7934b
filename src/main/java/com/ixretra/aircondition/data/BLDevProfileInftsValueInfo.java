package com.ixretra.aircondition.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One value description of a profile interface: {@code in} is [type, v1, v2, ...], e.g. the
 * allowed values, or for a range the lowest and highest.
 */
public class BLDevProfileInftsValueInfo {

    private List<Integer> in = new ArrayList<Integer>();

    public List<Integer> getIn() { return in; }
    public void setIn(List<Integer> in) { this.in = in; }
}
