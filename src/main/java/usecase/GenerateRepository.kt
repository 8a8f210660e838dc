package usecase

/** The source the generate use case and the edit view model get their results from. */
interface GenerateRepository
