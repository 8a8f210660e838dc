/*
 * Groups the template service with the image-processing container so the use case can reach both.
 */
package app.beautify.template2

import beautify.BeautifyTemplateService
import handler.AppContainer

internal class BeautifyTemplateRepo(
    val beautifyTemplateService: BeautifyTemplateService,
    val handlerApiWithImageRepo: AppContainer,
)
