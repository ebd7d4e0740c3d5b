/*
 * Holds a stopped recording's audio length and output file path.
 */
package com.rensavex.property.event

class StopRecordResult(var audioTimeLength: Long, var outPath: String)
