package usecase

/** The generate step of the edit screen, run against [repository]. */
class GenerateUseCase(val repository: GenerateRepository)
