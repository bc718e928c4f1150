/*
 * Language code and optional expected expression, handed to a recognizer through setRecordParams.
 */
package speech.adapter

data class RecordParams(val languageCode: String, val expectedExpression: String?)
