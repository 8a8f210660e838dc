package firstopen

/**
 * What the first-open flow hands AdsConsentManager: [owner] gets the consent result (true when
 * ads may use personal data) once consent is settled, and goes on with the flow.
 */
class ConsentCallback(val owner: (Boolean) -> Unit)
