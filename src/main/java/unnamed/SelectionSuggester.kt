/*
 * Asks the classifier for a selection around the packed offset and packs the result into a range.
 * It then either stores the classification that came with it under the controller's lock, or asks
 * the controller to classify the range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.withLock

/**
 * Suggests a selection for the text and publishes its classification when the classifier provides one.
 */
class SelectionSuggester(
	val offset: Long,
	val stateHolder: SelectionController,
	val text: CharSequence
	) {

	suspend fun suggest(textClassifier: TextClassifier): SelectionRange {
		val selection =
			textClassifier.suggestSelection(
				TextSelection.Request.Builder(
					text,
					SelectionRange.start(offset),
					SelectionRange.end(offset)
				)
					.setDefaultLocales(
						stateHolder.defaultLocales()
					)
					.apply {
						// Extra request options apply only on API 31 and above.
						if (Build.VERSION.SDK_INT >= 31) {
							Api31Selection.configure(this)
						}
					}
					.build()
			)
		val range = RangePacking.pack(selection.selectionStartIndex, selection.selectionEndIndex)
		if (Build.VERSION.SDK_INT >= 31 && selection.textClassification != null) {
			stateHolder.classificationLock.withLock {
				val classified = ClassifiedSelection(
					text,
					range,
					selection.textClassification
				)
				stateHolder.classificationState.setValue(classified)
			}
		}
		else {
			// When no classification comes with the suggestion, classifying the chosen range is
			// left to the controller.
			stateHolder.classifyRange(text, range, textClassifier)
		}
		return SelectionRange(range)
	}
}
