package com.rensavex.property.data.bean

/**
 * A row of the upload answer (v1/frameworks/photos/uploads); the same row as UploadFilesVO's.
 */
typealias UpLoadBean = Row
