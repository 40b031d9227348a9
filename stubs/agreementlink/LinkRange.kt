// Stand-in for the QQ mini-game SDK's agreement link, which no registry serves: a text in the
// agreement and the address it opens.
package agreementlink

class LinkRange(val text: String, val url: String)
