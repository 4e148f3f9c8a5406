package com.qb.zjz;

/**
 * Each int array lists attribute resource ids in the order obtainStyledAttributes returns them.
 * The int constant with the same prefix is the index into the resulting TypedArray. An index is a
 * position in its array, not an attribute id, so an array and its indices must always stay paired.
 */
public final class R$styleable {
    /**
     * The bubble indices 0 to 4 give positions in the bubble array, which holds five attribute ids
     * in sequence.
     */
    public static final int bubble_bubble_cornerRadius = 0;
    public static final int bubble_bubble_halfBaseOfLeg = 1;
    public static final int bubble_bubble_padding = 2;
    public static final int bubble_bubble_shadowColor = 3;
    public static final int bubble_bubble_strokeWidth = 4;
    /**
     * This array is declared after its indices, while the other groups declare the array first.
     * The order of declaration has no effect, because each index refers to a position in the
     * array, not to the position of a field in the class.
     */
    public static final int[] bubble = {2130903188, 2130903189, 2130903190, 2130903191, 2130903192};
    public static final int[] ButtonView = {2130903449, 2130903987, 2130904160, 2130904395};
    public static final int ButtonView_desc = 0;
    public static final int ButtonView_on = 1;
    public static final int ButtonView_src = 2;
    public static final int ButtonView_title = 3;
    /**
     * This array has twelve entries, so its indices run 0 to 11. The background_ attributes come
     * first, then point_, then progress_, each group sorted by name.
     */
    public static final int[] CameraRecordButton = {2130903124, 2130903125, 2130903126, 2130903127, 2130904030, 2130904031, 2130904032, 2130904033, 2130904050, 2130904051, 2130904052, 2130904053};
    public static final int CameraRecordButton_background_color = 0;
    public static final int CameraRecordButton_background_duration = 1;
    public static final int CameraRecordButton_background_normal_radius = 2;
    public static final int CameraRecordButton_background_pressed_radius = 3;
    public static final int CameraRecordButton_point_color = 4;
    public static final int CameraRecordButton_point_duration = 5;
    public static final int CameraRecordButton_point_normal_radius = 6;
    public static final int CameraRecordButton_point_pressed_radius = 7;
    public static final int CameraRecordButton_progress_color = 8;
    public static final int CameraRecordButton_progress_duration = 9;
    public static final int CameraRecordButton_progress_start_angle = 10;
    public static final int CameraRecordButton_progress_width = 11;
    public static final int[] ColorCircleView = {2130903281, 2130904084, 2130904085, 2130904086};
    public static final int ColorCircleView_circle_radius = 0;
    public static final int ColorCircleView_ring_color = 1;
    public static final int ColorCircleView_ring_padding = 2;
    public static final int ColorCircleView_ring_width = 3;
    public static final int[] DownloadView = {2130903145, 2130903146, 2130903147, 2130903148, 2130904072, 2130904458};
    public static final int DownloadView_bar_content_height = 0;
    public static final int DownloadView_bar_height = 1;
    public static final int DownloadView_bar_width = 2;
    public static final int DownloadView_bar_width_padding = 3;
    public static final int DownloadView_reached_bar_color = 4;
    public static final int DownloadView_unreached_bar_color = 5;
    public static final int[] FocusImageView = {2130903583, 2130903584, 2130903585};
    public static final int FocusImageView_focus_error = 0;
    public static final int FocusImageView_focus_focusing = 1;
    public static final int FocusImageView_focus_success = 2;
    public static final int[] MultipleStatusView = {2130903401, 2130903491, 2130903514, 2130903814, 2130903981};
    public static final int MultipleStatusView_contentView = 0;
    public static final int MultipleStatusView_emptyView = 1;
    public static final int MultipleStatusView_errorView = 2;
    public static final int MultipleStatusView_loadingView = 3;
    public static final int MultipleStatusView_noNetworkView = 4;
    /**
     * This array has sixteen entries, so indices 0 to 15 are valid. An index of 16 or more would
     * be out of range when reading the TypedArray.
     */
    public static final int[] ProgressBar = {2130903078, 2130903095, 2130903279, 2130903280, 2130903302, 2130903303, 2130903445, 2130903656, 2130903796, 2130903910, 2130904046, 2130904049, 2130904343, 2130904348, 2130904360, 2130904363};
    public static final int ProgressBar_activeLineColor = 0;
    public static final int ProgressBar_animationTime = 1;
    public static final int ProgressBar_circleColor = 2;
    public static final int ProgressBar_circleRadius = 3;
    public static final int ProgressBar_closePadding = 4;
    public static final int ProgressBar_closeText = 5;
    public static final int ProgressBar_delayShowText = 6;
    public static final int ProgressBar_inactiveLineColor = 7;
    public static final int ProgressBar_lineHeight = 8;
    public static final int ProgressBar_minProgressValue = 9;
    public static final int ProgressBar_progress = 10;
    public static final int ProgressBar_progressStep = 11;
    public static final int ProgressBar_textColor = 12;
    public static final int ProgressBar_textHeight = 13;
    public static final int ProgressBar_textPadding = 14;
    public static final int ProgressBar_textSize = 15;
    public static final int[] PropertyTextView = {2130904054, 2130904055};
    public static final int PropertyTextView_propertyTitle = 0;
    public static final int PropertyTextView_propertyValue = 1;
    public static final int[] SelectView = {2130904102, 2130904103, 2130904104, 2130904105, 2130904106, 2130904107};
    public static final int SelectView_select_desc = 0;
    public static final int SelectView_select_drawable_selected = 1;
    public static final int SelectView_select_drawable_unselected = 2;
    public static final int SelectView_select_on = 3;
    public static final int SelectView_select_src = 4;
    public static final int SelectView_select_title = 5;
    /**
     * Every hl_ attribute id here is one greater than the one before it, from the first entry to
     * the last. Each index still has to be read from its own constant.
     */
    public static final int[] ShadowLayout = {2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633};
    public static final int ShadowLayout_hl_bottomShow = 0;
    public static final int ShadowLayout_hl_cornerRadius = 1;
    public static final int ShadowLayout_hl_dx = 2;
    public static final int ShadowLayout_hl_dy = 3;
    public static final int ShadowLayout_hl_leftShow = 4;
    public static final int ShadowLayout_hl_rightShow = 5;
    public static final int ShadowLayout_hl_shadowBackColor = 6;
    public static final int ShadowLayout_hl_shadowColor = 7;
    public static final int ShadowLayout_hl_shadowLimit = 8;
    public static final int ShadowLayout_hl_topShow = 9;
    public static final int[] SwitchView = {2130903143, 2130903164, 2130903608, 2130903670, 2130903984, 2130903985, 2130904044, 2130904045, 2130904071, 2130904113};
    public static final int SwitchView_barColor = 0;
    public static final int SwitchView_bgColor = 1;
    public static final int SwitchView_hasShadow = 2;
    public static final int SwitchView_isOpened = 3;
    public static final int SwitchView_offColor = 4;
    public static final int SwitchView_offColorDark = 5;
    public static final int SwitchView_primaryColor = 6;
    public static final int SwitchView_primaryColorDark = 7;
    public static final int SwitchView_ratioAspect = 8;
    public static final int SwitchView_shadowColor = 9;
    /**
     * This array has thirteen ucrop attributes, indexed 0 to 12. Its ids are consecutive except
     * for the last one, which is listed after the others.
     */
    public static final int[] ucrop_UCropView = {2130904445, 2130904446, 2130904447, 2130904448, 2130904449, 2130904450, 2130904451, 2130904452, 2130904453, 2130904454, 2130904455, 2130904456, 2130904457};
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
    public static final int ucrop_UCropView_ucrop_dimmed_color = 3;
    public static final int ucrop_UCropView_ucrop_frame_color = 4;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;
    public static final int ucrop_UCropView_ucrop_grid_color = 6;
    public static final int ucrop_UCropView_ucrop_grid_column_count = 7;
    public static final int ucrop_UCropView_ucrop_grid_row_count = 8;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;
    public static final int ucrop_UCropView_ucrop_show_frame = 10;
    public static final int ucrop_UCropView_ucrop_show_grid = 11;
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private R$styleable() {
    }
}
