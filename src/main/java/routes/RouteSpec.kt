package routes

/** A navigation route description (app.navigation.ActionLambda's fallback branch pairs one with its argument). */
interface RouteSpec
