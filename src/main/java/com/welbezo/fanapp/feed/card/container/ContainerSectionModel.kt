/*
 * Feed card grouping child cards into one titled section with a display type.
 */
package com.welbezo.fanapp.feed.card.container

import com.welbezo.fanapp.feed.card.FeedCard
import com.welbezo.fanapp.feed.card.scores.ContainerType

data class ContainerSectionModel(
  override val givenId: String? = null,
  val title: String? = null,
  val description: String? = null,
  val displayType: ContainerType = ContainerType.UNKNOWN,
  override val isSticky: Boolean = false,
  val cards: List<FeedCard> = emptyList()
) : FeedCard {
  /**
   * False only when title and description are both null or blank.
   */
  val showTitleBar: Boolean get() = !(title.isNullOrBlank() && description.isNullOrBlank())
}
