/*
 * Exercises the feedback form under Robolectric. open signs in a fresh user and starts
 * FeedbackActivity with a "phoneNum" extra, keeping the submit button for the tests. chooseTopic
 * opens the topic picker and checks the radio button of the row at a position. The tests then
 * check when submit becomes enabled, and after a submit they wait for the success toast. They also
 * read what MfpServer recorded for the user's e-mail.
 */
package com.ixretra.life.app.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ixretra.life.app.homePage.Support.FeedbackActivity;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.app.splash.Screens;
import com.ixretra.life.dev.R;
import com.ixretra.stubs.mfp.MfpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Send feedback: the form's checks, and a sent form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class FeedbackTest {

    private FeedbackActivity feedback;
    private View submit;
    /**
     * The signed-in user's e-mail, the key MfpServer.sentFeedback uses to return the form that was
     * sent.
     */
    private String email;

    @Before
    public void open() throws Exception {
        email = HomeSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        intent.putExtra("phoneNum", "1300363640");
        feedback = (FeedbackActivity) Screens.open(intent);
        submit = feedback.findViewById(R.id.btn_submit);
    }

    private void chooseTopic(int position) {
        Screens.tap(feedback.findViewById(R.id.tv_feedback_spinner_title));
        ListView topics = feedback.findViewById(R.id.list_view_languages);
        // The row is built from the adapter, not taken from the list's children, so it exists even
        // before the list is laid out.
        View row = topics.getAdapter().getView(position, null, topics);
        ((RadioButton) row.findViewById(R.id.product_feedback)).setChecked(true);
    }

    @Test
    public void submitNeedsATopicAndADescriptionAndForOthersTheExtraAnswer() {
        EditText description = feedback.findViewById(R.id.tv_feedback_desc);
        description.setText("The app is slow to open");
        // A description alone leaves submit disabled while no topic is chosen.
        assertFalse(submit.isEnabled());

        chooseTopic(2);
        assertTrue(submit.isEnabled());

        // The topic at position 3 needs the extra answer in et_feedback_ques as well, so submit
        // goes off again until that field is filled.
        chooseTopic(3);
        assertFalse(submit.isEnabled());
        ((EditText) feedback.findViewById(R.id.et_feedback_ques)).setText("Dark mode");
        assertTrue(submit.isEnabled());

        // Clearing the description disables submit even with the topic and extra answer still
        // filled.
        description.setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void forOthersTheExtraAnswerIsSent() {
        chooseTopic(3);
        ((EditText) feedback.findViewById(R.id.et_feedback_ques)).setText("Dark mode");
        ((EditText) feedback.findViewById(R.id.tv_feedback_desc)).setText("Please add a dark theme");
        Screens.tap(submit);

        Screens.waitFor(() -> feedback.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The extra answer arrives as the "title" field and the description as "description".
        assertEquals("Dark mode", MfpServer.sentFeedback(email).get("title").getAsString());
        assertEquals("Please add a dark theme", MfpServer.sentFeedback(email).get("description").getAsString());
    }

    @Test
    public void aSentFormIsThankedAndCleared() {
        chooseTopic(0);
        ((EditText) feedback.findViewById(R.id.tv_feedback_desc)).setText("Please add a timer");
        Screens.tap(submit);

        Screens.waitFor(() -> feedback.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the description field is emptied and submit is disabled again.
        assertEquals("", ((EditText) feedback.findViewById(R.id.tv_feedback_desc)).getText().toString());
        assertFalse(submit.isEnabled());
    }
}
