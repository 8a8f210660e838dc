package app.beautifytemplatedi

/** The beauty template module under the name the splash's remote config sync uses. */
typealias BeautyTemplateModule = beautytemplate.BeautyTemplateModule
