/*
 * Holds a language and a package-name string, plus two fixed strings every instance shares.
 * Equality, hashing and text form all cover the same four properties. So in practice two instances
 * differ only by language or packageNameProvider.
 */
package app.config7

class SystemConfig(
    val language: String,
    val packageNameProvider: String
) {
    override fun equals(fromSystemConfig: Any?): Boolean {
        if (this === fromSystemConfig) return true
        if (fromSystemConfig !is SystemConfig) return false
        // Fields are compared in the same order hashCode folds them. The first mismatch returns
        // false.
        if (language != fromSystemConfig.language) return false
        if (emailReport != fromSystemConfig.emailReport) return false
        if (nameStyle != fromSystemConfig.nameStyle) return false
        if (packageNameProvider != fromSystemConfig.packageNameProvider) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field. If a field is
        // added to or dropped from equals, it must change here too.
        var result = language.hashCode()
        result = 31 * result + emailReport.hashCode()
        result = 31 * result + nameStyle.hashCode()
        result = 31 * result + packageNameProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "GlowifySystemConfig(language=$language, emailReport=$emailReport, nameStyle=$nameStyle, packageNameProvider=$packageNameProvider)"
    }
    /**
     * This is initialised during construction despite sitting after the methods, so equals and
     * toString never see it unset.
     */
    val emailReport: String="report@support.example"

    val nameStyle: String="Glowify Beauty Cam"

}
