/*
 * Lets code in package model name beauty.model.ToolBeautyModel without its package.
 */
package model

typealias ToolBeautyModel = beauty.model.ToolBeautyModel
