/*
 * Pins helper rules that need no backend. ConnectivityErrorMapper maps known connectivity codes to
 * DomainErrorCode values and passes unknown ones through, and Tools truncates, capitalises and
 * wraps texts.
 */
package com.ixretra.life.domain;

import static org.junit.Assert.assertEquals;

import com.ixretra.life.app.utils.Tools;
import com.ixretra.life.domain.error.ConnectivityErrorMapper;
import com.ixretra.life.domain.error.DomainErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that sign-in's error messages and the appliance cards' texts rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorAndTextRulesTest {

    @Test
    public void connectivityCodesMapToDomainCodesAndUnknownOnesPassThrough() {
        assertEquals(DomainErrorCode.UNAUTHORIZED, ConnectivityErrorMapper.getDomainErrorCode("90"));
        assertEquals(DomainErrorCode.TIMEOUT, ConnectivityErrorMapper.getDomainErrorCode("ECP9033"));
        assertEquals("ECP1234", ConnectivityErrorMapper.getDomainErrorCode("ECP1234"));
    }

    @Test
    public void appliancesTextsAreTruncatedCapitalisedAndWrapped() {
        // "25.9" gives "25", so the conversion truncates rather than rounds, and empty input gives
        // "0".
        assertEquals("25", Tools.convertStringDoubleToStringInt("25.9"));
        assertEquals("0", Tools.convertStringDoubleToStringInt(""));
        assertEquals("Mixed", Tools.capitalizeFirstLetter("mIXED"));
        // At width 8 the break falls after "washing ", and each word keeps a trailing space, so
        // the result ends with one.
        assertEquals("washing \nmachine ", Tools.splitIntoLine("washing machine", 8));
    }
}
