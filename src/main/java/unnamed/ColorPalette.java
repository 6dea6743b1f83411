/*
 * Holds the colour values of an app theme as public static long fields, each made by passing a
 * literal to Compose's ColorKt.Color, which takes a 32-bit ARGB value held in a long and returns
 * the packed Color value as a long. Six standalone purple, purple-grey and pink values come first.
 * The remaining fields form six blocks of 35 roles, each block in the same role order: light,
 * light medium contrast, light high contrast, dark, dark medium contrast and dark high contrast.
 * Nothing here changes after class initialization, and the static getters only return the matching
 * fields.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Declared abstract with only static members, so it is used through the class name and is not
 * instantiated directly. Each value comes from a method call rather than a constant expression, so
 * none of these fields is a compile-time constant. All of them are computed once when the class is
 * initialized and are read from the field at run time, so editing a literal here leaves no stale
 * copies inlined in code that refers to it.
 */
public abstract class ColorPalette {
    /**
     * Six values outside the 35-role blocks below; none of them has a getter, so they can be
     * reached only as fields.
     */
    public static final long purple80 = ColorKt.Color(4291869951L);
    public static final long purpleGrey80 = ColorKt.Color(4291609308L);
    public static final long pink80 = ColorKt.Color(4293900488L);
    public static final long purple40 = ColorKt.Color(4284895396L);
    public static final long purpleGrey40 = ColorKt.Color(4284636017L);
    public static final long pink40 = ColorKt.Color(4286403168L);
    /**
     * Standard light scheme. Each block lists primary, secondary, tertiary and error as groups of
     * four (base, on-colour, container, on-container), then background, surface, their variants,
     * outlines, scrim, inverse roles, dim, bright and five surface-container levels. Because the
     * order never changes, a role's counterpart in another scheme is the field at the same
     * position in that block.
     */
    public static final long primaryLight = ColorKt.Color(4293759265L);
    /**
     * onPrimaryLight, onSecondaryLight, onTertiaryLight and onErrorLight all use one literal,
     * which surfaceContainerLowestLight also uses. Each field still calls Color on its own, so
     * changing one literal changes only that role.
     */
    public static final long onPrimaryLight = ColorKt.Color(4294967295L);
    /**
     * The same literal serves primaryContainerLight and secondaryContainerLight here, and both
     * onPrimaryContainerDark and onSecondaryContainerDark in the dark block.
     */
    public static final long primaryContainerLight = ColorKt.Color(4294958270L);
    /**
     * Each on-container role in this block has its own literal, unlike the four base on-colours,
     * which share one.
     */
    public static final long onPrimaryContainerLight = ColorKt.Color(4281144832L);
    public static final long secondaryLight = ColorKt.Color(4285749826L);
    public static final long onSecondaryLight = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLight = ColorKt.Color(4294958270L);
    public static final long onSecondaryContainerLight = ColorKt.Color(4280883206L);
    public static final long tertiaryLight = ColorKt.Color(4283982649L);
    public static final long onTertiaryLight = ColorKt.Color(4294967295L);
    /**
     * tertiaryContainerLight reappears as onTertiaryContainerDark, and errorContainerLight below
     * reappears as onErrorContainerDark. This is the same reuse of a light container literal as a
     * dark on-container literal that the primary and secondary groups show.
     */
    public static final long tertiaryContainerLight = ColorKt.Color(4292667572L);
    public static final long onTertiaryContainerLight = ColorKt.Color(4279639552L);
    public static final long errorLight = ColorKt.Color(4290386458L);
    public static final long onErrorLight = ColorKt.Color(4294967295L);
    public static final long errorContainerLight = ColorKt.Color(4294957782L);
    public static final long onErrorContainerLight = ColorKt.Color(4282449922L);
    /**
     * backgroundLight, surfaceLight and surfaceBrightLight share one literal, and
     * onBackgroundLight and onSurfaceLight share another. background, onBackground and surface
     * keep these literals in all three light blocks, so the contrast level never changes them.
     */
    public static final long backgroundLight = ColorKt.Color(4294965493L);
    public static final long onBackgroundLight = ColorKt.Color(4280359444L);
    public static final long surfaceLight = ColorKt.Color(4294965493L);
    public static final long onSurfaceLight = ColorKt.Color(4280359444L);
    /**
     * surfaceVariantLight is identical in all three light blocks. onSurfaceVariantLight's literal
     * is reused in the dark block as both surfaceVariantDark and outlineVariantDark.
     */
    public static final long surfaceVariantLight = ColorKt.Color(4294107089L);
    public static final long onSurfaceVariantLight = ColorKt.Color(4283516218L);
    public static final long outlineLight = ColorKt.Color(4286805096L);
    /**
     * outlineVariantLight and onSurfaceVariantDark share a literal, the mirror image of the
     * onSurfaceVariantLight reuse above.
     */
    public static final long outlineVariantLight = ColorKt.Color(4292199349L);
    /**
     * One literal is used for the scrim of all six schemes. It also serves
     * onSurfaceLightHighContrast, inverseOnSurfaceDarkHighContrast, every on-container role of the
     * dark medium-contrast block and every on-colour role of the dark high-contrast block.
     */
    public static final long scrimLight = ColorKt.Color(4278190080L);
    /**
     * inverseSurfaceLight equals inverseOnSurfaceDark, and inversePrimaryLight below equals
     * primaryDark, so these light inverse roles borrow literals from the dark block.
     */
    public static final long inverseSurfaceLight = ColorKt.Color(4281806632L);
    public static final long inverseOnSurfaceLight = ColorKt.Color(4294831843L);
    public static final long inversePrimaryLight = ColorKt.Color(4294818165L);
    /**
     * surfaceDimLight, surfaceBrightLight and the five surface-container levels have no getters
     * and are reachable only as fields. These seven literals repeat unchanged in both light
     * contrast blocks. surfaceContainerHighestLight's literal is also onBackgroundDark,
     * onSurfaceDark and inverseSurfaceDark.
     */
    public static final long surfaceDimLight = ColorKt.Color(4293318605L);
    public static final long surfaceBrightLight = ColorKt.Color(4294965493L);
    public static final long surfaceContainerLowestLight = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLight = ColorKt.Color(4294963687L);
    public static final long surfaceContainerLight = ColorKt.Color(4294634464L);
    public static final long surfaceContainerHighLight = ColorKt.Color(4294239707L);
    public static final long surfaceContainerHighestLight = ColorKt.Color(4293910741L);
    /**
     * Light medium-contrast block. Its base and container accent roles get new literals, and all
     * eight on-colour roles, on-containers included, use the literal that the standard light base
     * on-colours share. Among the neutral roles, only onSurfaceVariant, outline and outlineVariant
     * differ from the standard light block. Background, surface, scrim, the inverse roles and all
     * seven dim, bright and container roles repeat it.
     */
    public static final long primaryLightMediumContrast = ColorKt.Color(4284758016L);
    public static final long onPrimaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long primaryContainerLightMediumContrast = ColorKt.Color(4288702509L);
    public static final long onPrimaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    /**
     * secondaryLightMediumContrast reappears in the light high-contrast block as
     * secondaryContainerLightHighContrast. The primary, tertiary and error base roles of this
     * block are reused in the same way, so the high-contrast containers take this block's base
     * accents.
     */
    public static final long secondaryLightMediumContrast = ColorKt.Color(4283776553L);
    public static final long onSecondaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLightMediumContrast = ColorKt.Color(4287262551L);
    public static final long onSecondaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryLightMediumContrast = ColorKt.Color(4282205984L);
    public static final long onTertiaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLightMediumContrast = ColorKt.Color(4285430094L);
    public static final long onTertiaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long errorLightMediumContrast = ColorKt.Color(4287365129L);
    public static final long onErrorLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long errorContainerLightMediumContrast = ColorKt.Color(4292490286L);
    public static final long onErrorContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long backgroundLightMediumContrast = ColorKt.Color(4294965493L);
    public static final long onBackgroundLightMediumContrast = ColorKt.Color(4280359444L);
    public static final long surfaceLightMediumContrast = ColorKt.Color(4294965493L);
    public static final long onSurfaceLightMediumContrast = ColorKt.Color(4280359444L);
    public static final long surfaceVariantLightMediumContrast = ColorKt.Color(4294107089L);
    /**
     * onSurfaceVariantLightMediumContrast's literal becomes both outline and outlineVariant in the
     * light high-contrast block.
     */
    public static final long onSurfaceVariantLightMediumContrast = ColorKt.Color(4283253046L);
    public static final long outlineLightMediumContrast = ColorKt.Color(4285160785L);
    public static final long outlineVariantLightMediumContrast = ColorKt.Color(4287068268L);
    public static final long scrimLightMediumContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceLightMediumContrast = ColorKt.Color(4281806632L);
    public static final long inverseOnSurfaceLightMediumContrast = ColorKt.Color(4294831843L);
    /**
     * inverseOnSurface and inversePrimary stay at the standard light values in this block; only
     * the high-contrast block changes them.
     */
    public static final long inversePrimaryLightMediumContrast = ColorKt.Color(4294818165L);
    public static final long surfaceDimLightMediumContrast = ColorKt.Color(4293318605L);
    public static final long surfaceBrightLightMediumContrast = ColorKt.Color(4294965493L);
    public static final long surfaceContainerLowestLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLightMediumContrast = ColorKt.Color(4294963687L);
    public static final long surfaceContainerLightMediumContrast = ColorKt.Color(4294634464L);
    public static final long surfaceContainerHighLightMediumContrast = ColorKt.Color(4294239707L);
    public static final long surfaceContainerHighestLightMediumContrast = ColorKt.Color(4293910741L);
    /**
     * Light high-contrast block. Every on-colour role again uses the shared light on-colour
     * literal, and the base accents get new literals. Among the neutral roles, only onSurface,
     * onSurfaceVariant, outline, outlineVariant, inverseOnSurface and inversePrimary differ from
     * the standard light block.
     */
    public static final long primaryLightHighContrast = ColorKt.Color(4281736192L);
    public static final long onPrimaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long primaryContainerLightHighContrast = ColorKt.Color(4284758016L);
    public static final long onPrimaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long secondaryLightHighContrast = ColorKt.Color(4281409035L);
    public static final long onSecondaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLightHighContrast = ColorKt.Color(4283776553L);
    public static final long onSecondaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryLightHighContrast = ColorKt.Color(4280100100L);
    public static final long onTertiaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLightHighContrast = ColorKt.Color(4282205984L);
    public static final long onTertiaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long errorLightHighContrast = ColorKt.Color(4283301890L);
    public static final long onErrorLightHighContrast = ColorKt.Color(4294967295L);
    public static final long errorContainerLightHighContrast = ColorKt.Color(4287365129L);
    public static final long onErrorContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long backgroundLightHighContrast = ColorKt.Color(4294965493L);
    /**
     * onBackgroundLightHighContrast keeps the standard literal while onSurfaceLightHighContrast
     * switches to the scrim literal. Among the light blocks, this is the only one where
     * onBackground and onSurface differ.
     */
    public static final long onBackgroundLightHighContrast = ColorKt.Color(4280359444L);
    public static final long surfaceLightHighContrast = ColorKt.Color(4294965493L);
    public static final long onSurfaceLightHighContrast = ColorKt.Color(4278190080L);
    public static final long surfaceVariantLightHighContrast = ColorKt.Color(4294107089L);
    public static final long onSurfaceVariantLightHighContrast = ColorKt.Color(4281082393L);
    public static final long outlineLightHighContrast = ColorKt.Color(4283253046L);
    public static final long outlineVariantLightHighContrast = ColorKt.Color(4283253046L);
    public static final long scrimLightHighContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceLightHighContrast = ColorKt.Color(4281806632L);
    /**
     * inverseOnSurfaceLightHighContrast takes the shared light on-colour literal. In the dark
     * high-contrast block the same two literals swap roles: there onSurface uses the on-colour
     * literal and inverseOnSurface uses the scrim literal.
     */
    public static final long inverseOnSurfaceLightHighContrast = ColorKt.Color(4294967295L);
    public static final long inversePrimaryLightHighContrast = ColorKt.Color(4294961366L);
    public static final long surfaceDimLightHighContrast = ColorKt.Color(4293318605L);
    public static final long surfaceBrightLightHighContrast = ColorKt.Color(4294965493L);
    public static final long surfaceContainerLowestLightHighContrast = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLightHighContrast = ColorKt.Color(4294963687L);
    public static final long surfaceContainerLightHighContrast = ColorKt.Color(4294634464L);
    public static final long surfaceContainerHighLightHighContrast = ColorKt.Color(4294239707L);
    public static final long surfaceContainerHighestLightHighContrast = ColorKt.Color(4293910741L);
    /**
     * Standard dark block, in the same role order. Its four base on-colours each have a distinct
     * literal, unlike the standard light block. Its primary literal doubles as inversePrimary in
     * the standard and medium-contrast light blocks.
     */
    public static final long primaryDark = ColorKt.Color(4294818165L);
    public static final long onPrimaryDark = ColorKt.Color(4283049984L);
    public static final long primaryContainerDark = ColorKt.Color(4285152257L);
    public static final long onPrimaryContainerDark = ColorKt.Color(4294958270L);
    public static final long secondaryDark = ColorKt.Color(4292985252L);
    public static final long onSecondaryDark = ColorKt.Color(4282395672L);
    public static final long secondaryContainerDark = ColorKt.Color(4284039725L);
    public static final long onSecondaryContainerDark = ColorKt.Color(4294958270L);
    public static final long tertiaryDark = ColorKt.Color(4290825370L);
    public static final long onTertiaryDark = ColorKt.Color(4281021456L);
    public static final long tertiaryContainerDark = ColorKt.Color(4282469156L);
    public static final long onTertiaryContainerDark = ColorKt.Color(4292667572L);
    public static final long errorDark = ColorKt.Color(4294948011L);
    public static final long onErrorDark = ColorKt.Color(4285071365L);
    public static final long errorContainerDark = ColorKt.Color(4287823882L);
    public static final long onErrorContainerDark = ColorKt.Color(4294957782L);
    /**
     * backgroundDark, surfaceDark and surfaceDimDark share one literal, and onBackgroundDark,
     * onSurfaceDark and inverseSurfaceDark share another. background, onBackground, surface,
     * surfaceVariant and inverseSurface keep these literals in all three dark blocks.
     */
    public static final long backgroundDark = ColorKt.Color(4279833100L);
    public static final long onBackgroundDark = ColorKt.Color(4293910741L);
    public static final long surfaceDark = ColorKt.Color(4279833100L);
    public static final long onSurfaceDark = ColorKt.Color(4293910741L);
    /**
     * surfaceVariantDark and outlineVariantDark are equal only in this block; both dark contrast
     * blocks give outlineVariant a literal of its own.
     */
    public static final long surfaceVariantDark = ColorKt.Color(4283516218L);
    public static final long onSurfaceVariantDark = ColorKt.Color(4292199349L);
    public static final long outlineDark = ColorKt.Color(4288581249L);
    public static final long outlineVariantDark = ColorKt.Color(4283516218L);
    public static final long scrimDark = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDark = ColorKt.Color(4293910741L);
    public static final long inverseOnSurfaceDark = ColorKt.Color(4281806632L);
    /**
     * Among the dark neutral roles, onSurface, onSurfaceVariant, outline, outlineVariant,
     * inverseOnSurface and inversePrimary take a different literal at each contrast level. This is
     * more than in the light blocks, where medium contrast changes only three neutrals.
     */
    public static final long inversePrimaryDark = ColorKt.Color(4286993177L);
    /**
     * surfaceDim matches surface in the dark blocks, whereas surfaceBright matches surface in the
     * light blocks. The seven dim, bright and container literals repeat unchanged in both dark
     * contrast blocks. surfaceContainerLowDark's literal is also onSurfaceLight.
     */
    public static final long surfaceDimDark = ColorKt.Color(4279833100L);
    public static final long surfaceBrightDark = ColorKt.Color(4282398768L);
    public static final long surfaceContainerLowestDark = ColorKt.Color(4279438599L);
    public static final long surfaceContainerLowDark = ColorKt.Color(4280359444L);
    public static final long surfaceContainerDark = ColorKt.Color(4280688152L);
    public static final long surfaceContainerHighDark = ColorKt.Color(4281346082L);
    public static final long surfaceContainerHighestDark = ColorKt.Color(4282135340L);
    /**
     * Dark medium-contrast block. Its four on-container roles take the scrim literal, while each
     * base on-colour has its own literal. Its primary, secondary, tertiary and error base roles
     * become the container roles of the dark high-contrast block, the same hand-off the light
     * medium-contrast block makes.
     */
    public static final long primaryDarkMediumContrast = ColorKt.Color(4294950526L);
    public static final long onPrimaryDarkMediumContrast = ColorKt.Color(4280619520L);
    public static final long primaryContainerDarkMediumContrast = ColorKt.Color(4290806854L);
    public static final long onPrimaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long secondaryDarkMediumContrast = ColorKt.Color(4293313960L);
    public static final long onSecondaryDarkMediumContrast = ColorKt.Color(4280488707L);
    public static final long secondaryContainerDarkMediumContrast = ColorKt.Color(4289235825L);
    public static final long onSecondaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryDarkMediumContrast = ColorKt.Color(4291154078L);
    public static final long onTertiaryDarkMediumContrast = ColorKt.Color(4279376128L);
    public static final long tertiaryContainerDarkMediumContrast = ColorKt.Color(4287338088L);
    public static final long onTertiaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long errorDarkMediumContrast = ColorKt.Color(4294949553L);
    public static final long onErrorDarkMediumContrast = ColorKt.Color(4281794561L);
    public static final long errorContainerDarkMediumContrast = ColorKt.Color(4294923337L);
    public static final long onErrorContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long backgroundDarkMediumContrast = ColorKt.Color(4279833100L);
    public static final long onBackgroundDarkMediumContrast = ColorKt.Color(4293910741L);
    public static final long surfaceDarkMediumContrast = ColorKt.Color(4279833100L);
    /**
     * onSurfaceDarkMediumContrast departs from onBackgroundDarkMediumContrast, which stays at the
     * standard dark value. Its literal is reused for primary, secondary and onSurfaceVariant in
     * the dark high-contrast block.
     */
    public static final long onSurfaceDarkMediumContrast = ColorKt.Color(4294966008L);
    public static final long surfaceVariantDarkMediumContrast = ColorKt.Color(4283516218L);
    /**
     * onSurfaceVariantDarkMediumContrast's literal becomes both outline and outlineVariant in the
     * dark high-contrast block.
     */
    public static final long onSurfaceVariantDarkMediumContrast = ColorKt.Color(4292462778L);
    public static final long outlineDarkMediumContrast = ColorKt.Color(4289765523L);
    public static final long outlineVariantDarkMediumContrast = ColorKt.Color(4287594612L);
    public static final long scrimDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDarkMediumContrast = ColorKt.Color(4293910741L);
    public static final long inverseOnSurfaceDarkMediumContrast = ColorKt.Color(4281411874L);
    public static final long inversePrimaryDarkMediumContrast = ColorKt.Color(4285218050L);
    public static final long surfaceDimDarkMediumContrast = ColorKt.Color(4279833100L);
    public static final long surfaceBrightDarkMediumContrast = ColorKt.Color(4282398768L);
    public static final long surfaceContainerLowestDarkMediumContrast = ColorKt.Color(4279438599L);
    public static final long surfaceContainerLowDarkMediumContrast = ColorKt.Color(4280359444L);
    public static final long surfaceContainerDarkMediumContrast = ColorKt.Color(4280688152L);
    public static final long surfaceContainerHighDarkMediumContrast = ColorKt.Color(4281346082L);
    public static final long surfaceContainerHighestDarkMediumContrast = ColorKt.Color(4282135340L);
    /**
     * Dark high-contrast block. All eight on-colour roles use the scrim literal, and primary,
     * secondary and onSurfaceVariant share one literal, while tertiary and error keep literals of
     * their own.
     */
    public static final long primaryDarkHighContrast = ColorKt.Color(4294966008L);
    public static final long onPrimaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long primaryContainerDarkHighContrast = ColorKt.Color(4294950526L);
    public static final long onPrimaryContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long secondaryDarkHighContrast = ColorKt.Color(4294966008L);
    public static final long onSecondaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long secondaryContainerDarkHighContrast = ColorKt.Color(4293313960L);
    public static final long onSecondaryContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryDarkHighContrast = ColorKt.Color(4294442966L);
    public static final long onTertiaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryContainerDarkHighContrast = ColorKt.Color(4291154078L);
    public static final long onTertiaryContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long errorDarkHighContrast = ColorKt.Color(4294965753L);
    public static final long onErrorDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long errorContainerDarkHighContrast = ColorKt.Color(4294949553L);
    public static final long onErrorContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long backgroundDarkHighContrast = ColorKt.Color(4279833100L);
    public static final long onBackgroundDarkHighContrast = ColorKt.Color(4293910741L);
    public static final long surfaceDarkHighContrast = ColorKt.Color(4279833100L);
    /**
     * onSurfaceDarkHighContrast is the only field in the dark blocks that uses the literal shared
     * by the light on-colours.
     */
    public static final long onSurfaceDarkHighContrast = ColorKt.Color(4294967295L);
    public static final long surfaceVariantDarkHighContrast = ColorKt.Color(4283516218L);
    public static final long onSurfaceVariantDarkHighContrast = ColorKt.Color(4294966008L);
    public static final long outlineDarkHighContrast = ColorKt.Color(4292462778L);
    public static final long outlineVariantDarkHighContrast = ColorKt.Color(4292462778L);
    public static final long scrimDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDarkHighContrast = ColorKt.Color(4293910741L);
    /**
     * With the scrim literal here, inverseOnSurface and all on-colour roles of this block hold the
     * same value.
     */
    public static final long inverseOnSurfaceDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long inversePrimaryDarkHighContrast = ColorKt.Color(4282458880L);
    public static final long surfaceDimDarkHighContrast = ColorKt.Color(4279833100L);
    public static final long surfaceBrightDarkHighContrast = ColorKt.Color(4282398768L);
    public static final long surfaceContainerLowestDarkHighContrast = ColorKt.Color(4279438599L);
    public static final long surfaceContainerLowDarkHighContrast = ColorKt.Color(4280359444L);
    public static final long surfaceContainerDarkHighContrast = ColorKt.Color(4280688152L);
    public static final long surfaceContainerHighDarkHighContrast = ColorKt.Color(4281346082L);
    public static final long surfaceContainerHighestDarkHighContrast = ColorKt.Color(4282135340L);


    /**
     * Each getter returns its field unchanged and computes nothing. The 168 getters follow no role
     * or scheme order and cover 28 of the 35 roles per scheme. surfaceDim, surfaceBright, the five
     * surface-container levels and the six standalone fields have no getter.
     */
    public static final long getInversePrimaryDarkMediumContrast() {
        return inversePrimaryDarkMediumContrast;
    }
    public static final long getOnSurfaceDark() {
        return onSurfaceDark;
    }
    /**
     * All six scrim getters return the same value, because every scrim field is built from one
     * literal. Choosing a different contrast level's scrim getter therefore gives the same result.
     */
    public static final long getScrimLightHighContrast() {
        return scrimLightHighContrast;
    }
    /**
     * getInversePrimaryLight and getInversePrimaryLightMediumContrast return equal values, the
     * same value getPrimaryDark returns; only the high-contrast light getter differs.
     */
    public static final long getInversePrimaryLight() {
        return inversePrimaryLight;
    }
    public static final long getOnSurfaceDarkHighContrast() {
        return onSurfaceDarkHighContrast;
    }
    public static final long getScrimLightMediumContrast() {
        return scrimLightMediumContrast;
    }
    public static final long getInversePrimaryLightHighContrast() {
        return inversePrimaryLightHighContrast;
    }
    public static final long getOnSurfaceDarkMediumContrast() {
        return onSurfaceDarkMediumContrast;
    }
    public static final long getSecondaryContainerDark() {
        return secondaryContainerDark;
    }
    public static final long getInversePrimaryLightMediumContrast() {
        return inversePrimaryLightMediumContrast;
    }
    public static final long getOnSurfaceLight() {
        return onSurfaceLight;
    }
    public static final long getSecondaryContainerDarkHighContrast() {
        return secondaryContainerDarkHighContrast;
    }
    /**
     * The three dark inverseSurface getters return one value, equal to getOnSurfaceDark and
     * getOnBackgroundDark. The three light ones likewise return one value, equal to
     * getInverseOnSurfaceDark.
     */
    public static final long getInverseSurfaceDark() {
        return inverseSurfaceDark;
    }
    public static final long getOnSurfaceLightHighContrast() {
        return onSurfaceLightHighContrast;
    }
    public static final long getSecondaryContainerDarkMediumContrast() {
        return secondaryContainerDarkMediumContrast;
    }
    public static final long getInverseSurfaceDarkHighContrast() {
        return inverseSurfaceDarkHighContrast;
    }
    public static final long getOnSurfaceLightMediumContrast() {
        return onSurfaceLightMediumContrast;
    }
    public static final long getSecondaryContainerLight() {
        return secondaryContainerLight;
    }
    public static final long getInverseSurfaceDarkMediumContrast() {
        return inverseSurfaceDarkMediumContrast;
    }
    public static final long getOnSurfaceVariantDark() {
        return onSurfaceVariantDark;
    }
    public static final long getSecondaryContainerLightHighContrast() {
        return secondaryContainerLightHighContrast;
    }
    public static final long getInverseSurfaceLight() {
        return inverseSurfaceLight;
    }
    public static final long getOnSurfaceVariantDarkHighContrast() {
        return onSurfaceVariantDarkHighContrast;
    }
    public static final long getSecondaryContainerLightMediumContrast() {
        return secondaryContainerLightMediumContrast;
    }
    public static final long getInverseSurfaceLightHighContrast() {
        return inverseSurfaceLightHighContrast;
    }
    public static final long getOnSurfaceVariantDarkMediumContrast() {
        return onSurfaceVariantDarkMediumContrast;
    }
    public static final long getSecondaryDark() {
        return secondaryDark;
    }
    public static final long getInverseSurfaceLightMediumContrast() {
        return inverseSurfaceLightMediumContrast;
    }
    public static final long getOnSurfaceVariantLight() {
        return onSurfaceVariantLight;
    }
    public static final long getSecondaryDarkHighContrast() {
        return secondaryDarkHighContrast;
    }
    /**
     * The three dark onBackground getters return one value, and the three light ones return
     * another, because the contrast level never changes onBackground.
     */
    public static final long getOnBackgroundDark() {
        return onBackgroundDark;
    }
    public static final long getOnSurfaceVariantLightHighContrast() {
        return onSurfaceVariantLightHighContrast;
    }
    public static final long getSecondaryDarkMediumContrast() {
        return secondaryDarkMediumContrast;
    }
    public static final long getOnBackgroundDarkHighContrast() {
        return onBackgroundDarkHighContrast;
    }
    public static final long getOnSurfaceVariantLightMediumContrast() {
        return onSurfaceVariantLightMediumContrast;
    }
    public static final long getSecondaryLight() {
        return secondaryLight;
    }
    public static final long getOnBackgroundDarkMediumContrast() {
        return onBackgroundDarkMediumContrast;
    }
    public static final long getOnTertiaryContainerDark() {
        return onTertiaryContainerDark;
    }
    public static final long getSecondaryLightHighContrast() {
        return secondaryLightHighContrast;
    }
    public static final long getOnBackgroundLight() {
        return onBackgroundLight;
    }
    public static final long getOnTertiaryContainerDarkHighContrast() {
        return onTertiaryContainerDarkHighContrast;
    }
    public static final long getSecondaryLightMediumContrast() {
        return secondaryLightMediumContrast;
    }
    public static final long getOnBackgroundLightHighContrast() {
        return onBackgroundLightHighContrast;
    }
    public static final long getOnTertiaryContainerDarkMediumContrast() {
        return onTertiaryContainerDarkMediumContrast;
    }
    /**
     * getSurfaceDark and its two contrast variants return equal values, as do getSurfaceLight and
     * its variants, and each equals the background getter of the same theme.
     */
    public static final long getSurfaceDark() {
        return surfaceDark;
    }
    public static final long getOnBackgroundLightMediumContrast() {
        return onBackgroundLightMediumContrast;
    }
    public static final long getOnTertiaryContainerLight() {
        return onTertiaryContainerLight;
    }
    public static final long getSurfaceDarkHighContrast() {
        return surfaceDarkHighContrast;
    }
    public static final long getOnErrorContainerDark() {
        return onErrorContainerDark;
    }
    public static final long getOnTertiaryContainerLightHighContrast() {
        return onTertiaryContainerLightHighContrast;
    }
    public static final long getSurfaceDarkMediumContrast() {
        return surfaceDarkMediumContrast;
    }
    public static final long getOnErrorContainerDarkHighContrast() {
        return onErrorContainerDarkHighContrast;
    }
    public static final long getOnTertiaryContainerLightMediumContrast() {
        return onTertiaryContainerLightMediumContrast;
    }
    public static final long getSurfaceLight() {
        return surfaceLight;
    }
    public static final long getOnErrorContainerDarkMediumContrast() {
        return onErrorContainerDarkMediumContrast;
    }
    public static final long getOnTertiaryDark() {
        return onTertiaryDark;
    }
    public static final long getSurfaceLightHighContrast() {
        return surfaceLightHighContrast;
    }
    public static final long getOnErrorContainerLight() {
        return onErrorContainerLight;
    }
    public static final long getOnTertiaryDarkHighContrast() {
        return onTertiaryDarkHighContrast;
    }
    public static final long getSurfaceLightMediumContrast() {
        return surfaceLightMediumContrast;
    }
    public static final long getOnErrorContainerLightHighContrast() {
        return onErrorContainerLightHighContrast;
    }
    public static final long getOnTertiaryDarkMediumContrast() {
        return onTertiaryDarkMediumContrast;
    }
    /**
     * Within each theme, the three surfaceVariant getters return the same value regardless of
     * contrast level.
     */
    public static final long getSurfaceVariantDark() {
        return surfaceVariantDark;
    }
    public static final long getOnErrorContainerLightMediumContrast() {
        return onErrorContainerLightMediumContrast;
    }
    public static final long getOnTertiaryLight() {
        return onTertiaryLight;
    }
    public static final long getSurfaceVariantDarkHighContrast() {
        return surfaceVariantDarkHighContrast;
    }
    public static final long getOnErrorDark() {
        return onErrorDark;
    }
    public static final long getOnTertiaryLightHighContrast() {
        return onTertiaryLightHighContrast;
    }
    public static final long getSurfaceVariantDarkMediumContrast() {
        return surfaceVariantDarkMediumContrast;
    }
    public static final long getOnErrorDarkHighContrast() {
        return onErrorDarkHighContrast;
    }
    public static final long getOnTertiaryLightMediumContrast() {
        return onTertiaryLightMediumContrast;
    }
    public static final long getSurfaceVariantLight() {
        return surfaceVariantLight;
    }
    public static final long getOnErrorDarkMediumContrast() {
        return onErrorDarkMediumContrast;
    }
    public static final long getOutlineDark() {
        return outlineDark;
    }
    public static final long getSurfaceVariantLightHighContrast() {
        return surfaceVariantLightHighContrast;
    }
    public static final long getOnErrorLight() {
        return onErrorLight;
    }
    public static final long getOutlineDarkHighContrast() {
        return outlineDarkHighContrast;
    }
    public static final long getSurfaceVariantLightMediumContrast() {
        return surfaceVariantLightMediumContrast;
    }
    public static final long getBackgroundDark() {
        return backgroundDark;
    }
    public static final long getOnErrorLightHighContrast() {
        return onErrorLightHighContrast;
    }
    public static final long getOutlineDarkMediumContrast() {
        return outlineDarkMediumContrast;
    }
    public static final long getTertiaryContainerDark() {
        return tertiaryContainerDark;
    }
    public static final long getBackgroundDarkHighContrast() {
        return backgroundDarkHighContrast;
    }
    public static final long getOnErrorLightMediumContrast() {
        return onErrorLightMediumContrast;
    }
    public static final long getOutlineLight() {
        return outlineLight;
    }
    public static final long getTertiaryContainerDarkHighContrast() {
        return tertiaryContainerDarkHighContrast;
    }
    public static final long getBackgroundDarkMediumContrast() {
        return backgroundDarkMediumContrast;
    }
    /**
     * getOnPrimaryContainerDark and getOnSecondaryContainerDark return the same value, which
     * getPrimaryContainerLight and getSecondaryContainerLight also return.
     */
    public static final long getOnPrimaryContainerDark() {
        return onPrimaryContainerDark;
    }
    public static final long getOutlineLightHighContrast() {
        return outlineLightHighContrast;
    }
    public static final long getTertiaryContainerDarkMediumContrast() {
        return tertiaryContainerDarkMediumContrast;
    }
    public static final long getBackgroundLight() {
        return backgroundLight;
    }
    public static final long getOnPrimaryContainerDarkHighContrast() {
        return onPrimaryContainerDarkHighContrast;
    }
    public static final long getOutlineLightMediumContrast() {
        return outlineLightMediumContrast;
    }
    public static final long getTertiaryContainerLight() {
        return tertiaryContainerLight;
    }
    public static final long getBackgroundLightHighContrast() {
        return backgroundLightHighContrast;
    }
    public static final long getOnPrimaryContainerDarkMediumContrast() {
        return onPrimaryContainerDarkMediumContrast;
    }
    public static final long getOutlineVariantDark() {
        return outlineVariantDark;
    }
    public static final long getTertiaryContainerLightHighContrast() {
        return tertiaryContainerLightHighContrast;
    }
    public static final long getBackgroundLightMediumContrast() {
        return backgroundLightMediumContrast;
    }
    public static final long getOnPrimaryContainerLight() {
        return onPrimaryContainerLight;
    }
    /**
     * getOutlineVariantDarkHighContrast and getOutlineDarkHighContrast return equal values, as do
     * the two light high-contrast outline getters.
     */
    public static final long getOutlineVariantDarkHighContrast() {
        return outlineVariantDarkHighContrast;
    }
    public static final long getTertiaryContainerLightMediumContrast() {
        return tertiaryContainerLightMediumContrast;
    }
    public static final long getErrorContainerDark() {
        return errorContainerDark;
    }
    public static final long getOnPrimaryContainerLightHighContrast() {
        return onPrimaryContainerLightHighContrast;
    }
    public static final long getOutlineVariantDarkMediumContrast() {
        return outlineVariantDarkMediumContrast;
    }
    public static final long getTertiaryDark() {
        return tertiaryDark;
    }
    public static final long getErrorContainerDarkHighContrast() {
        return errorContainerDarkHighContrast;
    }
    public static final long getOnPrimaryContainerLightMediumContrast() {
        return onPrimaryContainerLightMediumContrast;
    }
    public static final long getOutlineVariantLight() {
        return outlineVariantLight;
    }
    public static final long getTertiaryDarkHighContrast() {
        return tertiaryDarkHighContrast;
    }
    public static final long getErrorContainerDarkMediumContrast() {
        return errorContainerDarkMediumContrast;
    }
    public static final long getOnPrimaryDark() {
        return onPrimaryDark;
    }
    public static final long getOutlineVariantLightHighContrast() {
        return outlineVariantLightHighContrast;
    }
    public static final long getTertiaryDarkMediumContrast() {
        return tertiaryDarkMediumContrast;
    }
    public static final long getErrorContainerLight() {
        return errorContainerLight;
    }
    /**
     * Every dark high-contrast on-colour getter, including this one, returns the same value as
     * getScrimDark.
     */
    public static final long getOnPrimaryDarkHighContrast() {
        return onPrimaryDarkHighContrast;
    }
    public static final long getOutlineVariantLightMediumContrast() {
        return outlineVariantLightMediumContrast;
    }
    public static final long getTertiaryLight() {
        return tertiaryLight;
    }
    public static final long getErrorContainerLightHighContrast() {
        return errorContainerLightHighContrast;
    }
    public static final long getOnPrimaryDarkMediumContrast() {
        return onPrimaryDarkMediumContrast;
    }
    public static final long getPrimaryContainerDark() {
        return primaryContainerDark;
    }
    public static final long getTertiaryLightHighContrast() {
        return tertiaryLightHighContrast;
    }
    public static final long getErrorContainerLightMediumContrast() {
        return errorContainerLightMediumContrast;
    }
    /**
     * The standard light base on-colour getters (onPrimary, onSecondary, onTertiary, onError)
     * return one shared value. Every on-colour getter in both light contrast blocks, on-containers
     * included, returns that value too.
     */
    public static final long getOnPrimaryLight() {
        return onPrimaryLight;
    }
    public static final long getPrimaryContainerDarkHighContrast() {
        return primaryContainerDarkHighContrast;
    }
    public static final long getTertiaryLightMediumContrast() {
        return tertiaryLightMediumContrast;
    }
    public static final long getErrorDark() {
        return errorDark;
    }
    public static final long getOnPrimaryLightHighContrast() {
        return onPrimaryLightHighContrast;
    }
    public static final long getPrimaryContainerDarkMediumContrast() {
        return primaryContainerDarkMediumContrast;
    }
    public static final long getErrorDarkHighContrast() {
        return errorDarkHighContrast;
    }
    public static final long getOnPrimaryLightMediumContrast() {
        return onPrimaryLightMediumContrast;
    }
    public static final long getPrimaryContainerLight() {
        return primaryContainerLight;
    }
    public static final long getErrorDarkMediumContrast() {
        return errorDarkMediumContrast;
    }
    public static final long getOnSecondaryContainerDark() {
        return onSecondaryContainerDark;
    }
    public static final long getPrimaryContainerLightHighContrast() {
        return primaryContainerLightHighContrast;
    }
    public static final long getErrorLight() {
        return errorLight;
    }
    public static final long getOnSecondaryContainerDarkHighContrast() {
        return onSecondaryContainerDarkHighContrast;
    }
    public static final long getPrimaryContainerLightMediumContrast() {
        return primaryContainerLightMediumContrast;
    }
    public static final long getErrorLightHighContrast() {
        return errorLightHighContrast;
    }
    public static final long getOnSecondaryContainerDarkMediumContrast() {
        return onSecondaryContainerDarkMediumContrast;
    }
    public static final long getPrimaryDark() {
        return primaryDark;
    }
    public static final long getErrorLightMediumContrast() {
        return errorLightMediumContrast;
    }
    public static final long getOnSecondaryContainerLight() {
        return onSecondaryContainerLight;
    }
    /**
     * getPrimaryDarkHighContrast and getSecondaryDarkHighContrast return the same value, which
     * getOnSurfaceVariantDarkHighContrast and getOnSurfaceDarkMediumContrast also return.
     */
    public static final long getPrimaryDarkHighContrast() {
        return primaryDarkHighContrast;
    }
    public static final long getInverseOnSurfaceDark() {
        return inverseOnSurfaceDark;
    }
    public static final long getOnSecondaryContainerLightHighContrast() {
        return onSecondaryContainerLightHighContrast;
    }
    public static final long getPrimaryDarkMediumContrast() {
        return primaryDarkMediumContrast;
    }
    public static final long getInverseOnSurfaceDarkHighContrast() {
        return inverseOnSurfaceDarkHighContrast;
    }
    public static final long getOnSecondaryContainerLightMediumContrast() {
        return onSecondaryContainerLightMediumContrast;
    }
    public static final long getPrimaryLight() {
        return primaryLight;
    }
    public static final long getInverseOnSurfaceDarkMediumContrast() {
        return inverseOnSurfaceDarkMediumContrast;
    }
    public static final long getOnSecondaryDark() {
        return onSecondaryDark;
    }
    public static final long getPrimaryLightHighContrast() {
        return primaryLightHighContrast;
    }
    public static final long getInverseOnSurfaceLight() {
        return inverseOnSurfaceLight;
    }
    public static final long getOnSecondaryDarkHighContrast() {
        return onSecondaryDarkHighContrast;
    }
    public static final long getPrimaryLightMediumContrast() {
        return primaryLightMediumContrast;
    }
    public static final long getInverseOnSurfaceLightHighContrast() {
        return inverseOnSurfaceLightHighContrast;
    }
    public static final long getOnSecondaryDarkMediumContrast() {
        return onSecondaryDarkMediumContrast;
    }
    public static final long getScrimDark() {
        return scrimDark;
    }
    public static final long getInverseOnSurfaceLightMediumContrast() {
        return inverseOnSurfaceLightMediumContrast;
    }
    public static final long getOnSecondaryLight() {
        return onSecondaryLight;
    }
    public static final long getScrimDarkHighContrast() {
        return scrimDarkHighContrast;
    }
    public static final long getInversePrimaryDark() {
        return inversePrimaryDark;
    }
    public static final long getOnSecondaryLightHighContrast() {
        return onSecondaryLightHighContrast;
    }
    public static final long getScrimDarkMediumContrast() {
        return scrimDarkMediumContrast;
    }
    public static final long getInversePrimaryDarkHighContrast() {
        return inversePrimaryDarkHighContrast;
    }
    public static final long getOnSecondaryLightMediumContrast() {
        return onSecondaryLightMediumContrast;
    }
    /**
     * Each getter only reads a static field and depends on no other method, so these methods can
     * be reordered or moved without changing behaviour.
     */
    public static final long getScrimLight() {
        return scrimLight;
    }
}
