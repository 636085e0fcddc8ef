// Stand-in for the protocol model of Search Everywhere.
package com.jetbrains.codeWithMe.model

class SearchEverywhereModel
