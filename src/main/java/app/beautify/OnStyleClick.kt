package app.beautify

import app.model.TemplateStyle

// Intent khi người dùng chọn một style

data class OnStyleClick(val style: TemplateStyle) : BeautyUiState
