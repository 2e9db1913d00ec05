package org.zennevex.compose.base
