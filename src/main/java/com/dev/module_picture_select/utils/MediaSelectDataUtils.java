package com.dev.module_picture_select.utils;

import com.dev.module_picture_select.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The media lists the selection screens share: all media, the videos, the images, what is selected,
 * and the material library's lists by category id.
 */
public class MediaSelectDataUtils {
    public static List<SelectMediaEntity> allSelectMediaEntityList = new ArrayList<>();
    public static List<SelectMediaEntity> videoSelectMediaEntityList = new ArrayList<>();
    public static List<SelectMediaEntity> imageSelectMediaEntityList = new ArrayList<>();
    public static List<SelectMediaEntity> alreadySelectMediaEntityList = new ArrayList<>();
    public static Map<Integer, List<SelectMediaEntity>> materialLibMap = new HashMap<>();
}
