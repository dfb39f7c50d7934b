/*
 * Callback that receives a list of Result topics for a connectivity guide.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.data.model.talktous.Result;

import java.util.List;

public interface IConnectivityGuideListener {
    void connectivityGuide(List<Result> topic);

}
