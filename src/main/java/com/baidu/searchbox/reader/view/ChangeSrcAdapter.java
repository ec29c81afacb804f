package com.baidu.searchbox.reader.view;
