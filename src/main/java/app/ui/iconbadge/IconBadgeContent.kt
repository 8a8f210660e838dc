/*
 * Draws one selectable row with two groups pushed to opposite edges. The left group holds a
 * selection icon, a scrolling title and an optional subtitle. The right group holds an optional
 * struck-through badge text, a description and an optional "/path" suffix. The left group takes
 * whatever width the right group leaves, so long titles scroll instead of crowding out the right
 * texts. All right-side texts use the title color. Sizes and padding go through ThemeScale, except
 * the fixed 8 dp gap.
 */
package app.ui.iconbadge

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.ThemeLocals.LocalTypography as LocalAppTypography
import app.geometry.shape.ThemeScale

/**
 * basicMarquee is experimental foundation API, which this opt-in covers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IconBadgeContent(
    modifier: Modifier,
    title: String,
    titleColor: Color,
    subtitle: String,
    subtitleColor: Color,
    count: Int,
    badgeText: String,
    description: String,
    path: String,
    selected: Boolean
) {
    // The outer row does not use the modifier parameter; SpaceBetween places the two groups at
    // opposite edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeScale.scaleDp(16)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) is measured after the unweighted right group, so this group gets only the
        // remaining width, which bounds the title and subtitle.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (selected) {
                // The caller's modifier only applies to the selected mark.
                Box(
                    modifier = Modifier
                        .size(ThemeScale.scaleDp(20))
                        .clip(CircleShape)
                        .then(modifier),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon has no size of its own, so the 20-unit circular box bounds it. Tint
                    // Unspecified keeps the drawable's own colors.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tick_mark_cyan),
                        contentDescription = "Icon Selected",
                        tint = Color.Unspecified
                    )
                }
            } else {
                // The unselected icon sets the same 20-unit size so both states take the same
                // space and the texts do not shift when selection changes.
                Icon(
                    modifier = Modifier.size(ThemeScale.scaleDp(20)),
                    painter = painterResource(id = R.drawable.ic_icon_unselected),
                    contentDescription = "Icon Unselected",
                    tint = Color.Unspecified
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            Column {
                // maxLines 1 keeps the title on one line, and basicMarquee scrolls it when it is
                // wider than the weighted group.
                Text(
                    text = title,
                    modifier = Modifier.basicMarquee(),
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.title.regular
                )

                // An empty subtitle is skipped entirely, so its 8-unit top padding disappears too.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .padding(top = ThemeScale.scaleDp(8))
                            .basicMarquee(),
                        color = subtitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalAppTypography.current.subtitle.small
                    )
                }
            }
        }

        // Alignment.Bottom lines up the differently sized caption and title styles along their
        // bottoms.
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // badgeText shows, struck through, only when count is positive; a zero or negative
            // count hides it.
            if (count > 0) {
                Text(
                    text = badgeText,
                    color = titleColor,
                    textDecoration = TextDecoration.LineThrough,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.caption.medium
                )
            }

            // The description always renders, padded 4 scaled units on each side, in the same
            // style as the title.
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = ThemeScale.scaleDp(4)),
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.title.regular
            )

            // For path "abc" this renders "/abc" right after the description; an empty path adds
            // nothing.
            if (path.isNotEmpty()) {
                Text(
                    text = "/$path",
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.caption.medium
                )
            }
        }
    }
}
