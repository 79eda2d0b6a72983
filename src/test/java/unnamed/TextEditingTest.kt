/*
 * Covers the text-editing helpers. HttpUrlUtil.mapKeyEvent maps a key-down event and its meta
 * state to an EditAction, or to null when nothing matches. DispatchingFunction formats edit
 * commands and sets a cursor handle, and SelectionSuggester asks a TextClassifier for a wider
 * selection and its classification. DispatchTask with 24 sends a RemoteAction's PendingIntent.
 * Each test builds its inputs directly, so no view or input connection is needed.
 */
package unnamed

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.view.KeyEvent
import android.view.KeyEvent.*
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TextEditingTest {
    /**
     * Builds a fresh default HttpUrlUtil and a key-down event with zero repeat for each call, so
     * only the key code and meta state vary.
     */
    private fun map(code: Int, meta: Int = 0) = HttpUrlUtil().mapKeyEvent(KeyEvent(0, 0, ACTION_DOWN, code, 0, meta))

    @Test
    fun keyEventsMapToEditActions() {
        // platform variant: Alt, Shift+Alt, Ctrl, Ctrl+Shift, then the command-key fallback
        assertEquals(EditAction.LINE_LEFT, map(KEYCODE_DPAD_LEFT, META_ALT_ON))
        assertEquals(EditAction.SELECT_LINE_LEFT, map(KEYCODE_DPAD_LEFT, META_ALT_ON or META_SHIFT_ON))
        assertEquals(EditAction.LEFT_WORD, map(KEYCODE_DPAD_LEFT, META_CTRL_ON))
        assertEquals(EditAction.SELECT_LEFT_WORD, map(KEYCODE_DPAD_LEFT, META_CTRL_ON or META_SHIFT_ON))
        assertEquals(EditAction.DELETE_PREV_CHAR, map(KEYCODE_H, META_CTRL_ON))
        assertEquals(EditAction.DELETE_FROM_LINE_START, map(KEYCODE_DEL, META_ALT_ON))
        assertEquals(EditAction.SELECT_LINE_START, map(KEYCODE_MOVE_HOME, META_SHIFT_ON))
        assertEquals(EditAction.COPY, map(KEYCODE_C, META_META_ON))
        assertEquals(EditAction.REDO, map(KEYCODE_Z, META_META_ON or META_SHIFT_ON))
        // Command+Shift+C has no entry, so the extra Shift does not fall back to the plain
        // Command+C copy.
        assertNull(map(KEYCODE_C, META_META_ON or META_SHIFT_ON))
        assertNull("Ctrl is not the command key", map(KEYCODE_C, META_CTRL_ON))
        // the common mapping alone (variant 13) leaves Ctrl+Left to the platform one
        assertNull(HttpUrlUtil(13).mapKeyEvent(KeyEvent(0, 0, ACTION_DOWN, KEYCODE_DPAD_LEFT, 0, META_CTRL_ON)))
        // Shift+Insert pastes; it is kept apart from the Shift rules that select.
        assertEquals(EditAction.PASTE, map(KEYCODE_INSERT, META_SHIFT_ON))
        // Shift alone selects by character, and with no meta the arrow only moves.
        assertEquals(EditAction.SELECT_LEFT_CHAR, map(KEYCODE_DPAD_LEFT, META_SHIFT_ON))
        assertEquals(EditAction.LEFT_CHAR, map(KEYCODE_DPAD_LEFT))
        assertEquals(EditAction.NEW_LINE, map(KEYCODE_NUMPAD_ENTER))
        assertEquals(EditAction.PASTE, map(KEYCODE_PASTE))
        // A key with no binding maps to null.
        assertNull(map(KEYCODE_Q))
    }

    @Test
    fun editCommandsPrintAndCursorHandleIsSet() {
        val commit = CommitText("hello", 1)
        // The anonymous EditCommand matches no known command type and is printed with the fallback
        // text.
        val batch = listOf(commit, SetComposingText("ab", -1), DeleteSurroundingText(1, 2), FinishComposingText(), object : EditCommand {})
        val format = DispatchingFunction(commit, CommandSource())
        // Only the command passed to DispatchingFunction is marked with " > "; every other line is
        // indented by three spaces.
        assertEquals(listOf(
            " > CommitTextCommand(text.length=5, newCursorPosition=1)",
            "   SetComposingTextCommand(text.length=2, newCursorPosition=-1)",
            "   DeleteSurroundingTextCommand(lengthBeforeCursor=1, lengthAfterCursor=2)",
            "   FinishComposingTextCommand()",
            "   Unknown EditCommand: {anonymous EditCommand}"), batch.map { format.invoke(it) })

        val semantics = FrameTimestampGetter()
        // The rectangle spans x 10 to 12 and y 0 to 20, so the handle sits at its horizontal
        // middle 11 and its bottom 20, anchored in the middle.
        DispatchingFunction(4, CursorOffsetSource(RectF(10f, 0f, 12f, 20f))).invoke(semantics)
        val info = semantics.values[SelectionSemantics.HANDLE_INFO] as HandleInfo
        assertEquals(HandleKind.Cursor, info.handle)
        assertEquals(PackedSize.pack(11f, 20f), info.position)
        assertEquals(HandleAnchor.Middle, info.anchor)
    }

    /**
     * Fake classifier that records the last request and always suggests 4..15, the URL-like word
     * in the sample text, with the classification attached only when asked.
     */
    private class Classifier(val withClassification: Boolean) : TextClassifier {
        var request: TextSelection.Request? = null
        val classification: TextClassification = TextClassification.Builder().setText("example.com")
            .setEntityType(TextClassifier.TYPE_URL, 1f).build()

        override fun suggestSelection(request: TextSelection.Request): TextSelection {
            this.request = request
            val builder = TextSelection.Builder(4, 15)
            if (withClassification) builder.setTextClassification(classification)
            return builder.build()
        }

        override fun classifyText(request: TextClassification.Request) = classification
    }

    @Test
    fun selectionIsSuggestedAndClassified() {
        // Runs once with the classification inside the suggestion and once without. The controller
        // ends with the same classification object either way, so in the second case it can only
        // come from classifyText.
        for (withClassification in listOf(true, false)) {
            val controller = SelectionController()
            val classifier = Classifier(withClassification)
            val range = runBlocking {
                SelectionSuggester(RangePacking.pack(6, 9), controller, "see example.com now").suggest(classifier)
            }
            assertEquals(SelectionRange(RangePacking.pack(4, 15)), range)
            assertEquals(listOf(6, 9), listOf(classifier.request!!.startIndex, classifier.request!!.endIndex))
            // The request must ask for the classification to be included in the suggestion.
            assertTrue(classifier.request!!.shouldIncludeTextClassification())
            val classified = controller.classificationState.getValue() as ClassifiedSelection
            assertEquals(RangePacking.pack(4, 15), classified.range)
            assertSame(classifier.classification, classified.classification)
        }
    }

    @Test
    fun classificationActionSendsItsIntent() {
        val context = RuntimeEnvironment.getApplication()
        val intent = PendingIntent.getBroadcast(context, 0, Intent("unnamed.OPEN"), PendingIntent.FLAG_IMMUTABLE)
        val action = RemoteAction(Icon.createWithData(ByteArray(0), 0, 0), "Open", "Open link", intent)
        // Sending the intent records the broadcast on the application's shadow.
        DispatchTask(24, action).invoke()
        assertEquals("unnamed.OPEN", shadowOf(context).broadcastIntents.single().action)

        // Once cancelled, the PendingIntent cannot be sent. DispatchTask logs the failure under
        // TextClassification instead of throwing.
        intent.cancel()
        DispatchTask(24, action).invoke()
        assertTrue(ShadowLog.getLogsForTag("TextClassification").single().msg.startsWith("error sending pendingIntent"))
    }
}
