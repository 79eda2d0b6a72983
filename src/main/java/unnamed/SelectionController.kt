/*
 * Classifies a selected text range and stores the result as a ClassifiedSelection in
 * classificationState. The range is a packed long, split by SelectionRange. The classifier call
 * runs before the lock is taken, and only the state write happens under it.
 */
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Holds the classification of the current selection; the lock orders its updates. */
class SelectionController(private val locales: LocaleList = LocaleList.getAdjustedDefault()) {
    val classificationLock = Mutex()
    /**
     * Holds null until the first classification is published.
     */
    val classificationState = ValueState(null)

    fun defaultLocales(): LocaleList = locales

    /** Classifies the range of the text with the classifier and publishes the result. */
    suspend fun classifyRange(text: CharSequence, range: Long, textClassifier: TextClassifier) {
        // The request carries the constructor's locales. Start and end come from the high and low
        // 32 bits of range.
        val classification = textClassifier.classifyText(
            TextClassification.Request.Builder(text, SelectionRange.start(range), SelectionRange.end(range))
                .setDefaultLocales(locales)
                .build()
        )
        // Only the write is guarded, so overlapping calls publish in the order they reach the
        // lock, not the order they started.
        classificationLock.withLock {
            classificationState.setValue(ClassifiedSelection(text, range, classification))
        }
    }
}
