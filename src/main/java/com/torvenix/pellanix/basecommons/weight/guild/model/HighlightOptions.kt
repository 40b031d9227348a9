package com.torvenix.pellanix.basecommons.weight.guild.model

/** What goes with a highlight: the guide layout placed beside it. */
class HighlightOptions private constructor(val relativeGuide: RelativeGuide?) {

    class Builder {
        private var relativeGuide: RelativeGuide? = null

        fun setRelativeGuide(relativeGuide: RelativeGuide?): Builder = apply { this.relativeGuide = relativeGuide }

        fun build(): HighlightOptions = HighlightOptions(relativeGuide)
    }
}
