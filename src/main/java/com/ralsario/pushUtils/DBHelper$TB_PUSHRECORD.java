package com.ralsario.pushUtils;
