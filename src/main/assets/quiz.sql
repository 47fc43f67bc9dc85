-- Schema and content of the app's database, run once when it is created.
CREATE TABLE menu (menu_id INTEGER PRIMARY KEY, menu_name TEXT);
CREATE TABLE categories (cat_id INTEGER PRIMARY KEY, cat_name TEXT, menu_id INTEGER);
CREATE TABLE questions_all (QuestionID INTEGER PRIMARY KEY, Question TEXT, Answer TEXT, Option1 TEXT, Option2 TEXT, Option3 TEXT, Option4 TEXT, Option5 TEXT DEFAULT '', category_id INTEGER, menu_id INTEGER, IsAttempted INTEGER DEFAULT 0, IsAnswered INTEGER DEFAULT 0);
CREATE TABLE Bookmarks (CatID INTEGER, QuestionNo INTEGER, menu_id INTEGER, menu_name TEXT, cat_name TEXT);
CREATE TABLE user (Name TEXT, PhNo TEXT, Email TEXT, LoggedIn INTEGER DEFAULT 0, user_image BLOB);
CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT);
CREATE TABLE word_menu (Name TEXT PRIMARY KEY, Words TEXT);

INSERT INTO menu VALUES (1, 'General Knowledge');
INSERT INTO menu VALUES (5, 'English');
INSERT INTO menu VALUES (8, 'Current Affairs');

INSERT INTO categories VALUES (1, 'Books & Authors', 1);
INSERT INTO categories VALUES (2, 'Business & Economy', 1);
INSERT INTO categories VALUES (3, 'Computer & IT', 1);
INSERT INTO categories VALUES (11, 'Fill in the Blanks', 5);
INSERT INTO categories VALUES (12, 'Spellings', 5);
INSERT INTO categories VALUES (21, 'National', 8);
INSERT INTO categories VALUES (22, 'International', 8);

INSERT INTO questions_all (QuestionID, Question, Answer, Option1, Option2, Option3, Option4, Option5, category_id, menu_id) VALUES
(101, 'Who wrote the play Romeo and Juliet?', 'William Shakespeare', 'Charles Dickens', 'William Shakespeare', 'Leo Tolstoy', 'Mark Twain', '', 1, 1),
(102, 'Who is the author of the novel Pride and Prejudice?', 'Jane Austen', 'Jane Austen', 'Emily Bronte', 'George Eliot', 'Virginia Woolf', '', 1, 1),
(103, 'Who wrote the epic poem Odyssey?', 'Homer', 'Virgil', 'Ovid', 'Homer', 'Dante', 'Milton', 1, 1),
(104, 'Who wrote the novel War and Peace?', 'Leo Tolstoy', 'Fyodor Dostoevsky', 'Anton Chekhov', 'Ivan Turgenev', 'Leo Tolstoy', '', 1, 1),
(201, 'What does GDP stand for?', 'Gross Domestic Product', 'Gross Domestic Product', 'General Daily Price', 'Global Demand Plan', 'Gross Debt Position', '', 2, 1),
(202, 'Which body issues the currency notes of India?', 'Reserve Bank of India', 'State Bank of India', 'Reserve Bank of India', 'Finance Ministry', 'Planning Commission', '', 2, 1),
(203, 'A general rise in prices over time is called what?', 'Inflation', 'Deflation', 'Recession', 'Inflation', 'Devaluation', 'Stagnation', 2, 1),
(204, 'What is the currency of Japan?', 'Yen', 'Yuan', 'Won', 'Ringgit', 'Yen', '', 2, 1),
(301, 'What does CPU stand for?', 'Central Processing Unit', 'Central Processing Unit', 'Computer Power Unit', 'Core Program Utility', 'Control Panel Unit', '', 3, 1),
(302, 'How many bits make one byte?', '8', '4', '8', '16', '32', '', 3, 1),
(303, 'Which language is used to style web pages?', 'CSS', 'HTML', 'SQL', 'CSS', 'XML', 'C', 3, 1),
(304, 'What does RAM stand for?', 'Random Access Memory', 'Read Access Memory', 'Random Access Memory', 'Rapid Action Module', 'Run Anywhere Machine', '', 3, 1),
(1101, 'She is fond ___ music.', 'of', 'with', 'for', 'of', 'at', '', 11, 5),
(1102, 'He has been working here ___ 2010.', 'since', 'for', 'from', 'since', 'by', '', 11, 5),
(1103, 'The train left ___ time.', 'on', 'in', 'on', 'at', 'by', '', 11, 5),
(1201, 'Choose the correctly spelt word.', 'Accommodate', 'Acommodate', 'Accomodate', 'Accommodate', 'Acomodate', '', 12, 5),
(1202, 'Choose the correctly spelt word.', 'Necessary', 'Neccessary', 'Necessary', 'Necesary', 'Neccesary', '', 12, 5),
(1203, 'Choose the correctly spelt word.', 'Separate', 'Seperate', 'Separete', 'Separate', 'Saparate', '', 12, 5),
(2101, 'What is the capital of India?', 'New Delhi', 'Mumbai', 'Kolkata', 'New Delhi', 'Chennai', '', 21, 8),
(2102, 'Which is the national animal of India?', 'Tiger', 'Lion', 'Tiger', 'Elephant', 'Peacock', '', 21, 8),
(2103, 'How many states does India have?', '28', '25', '28', '29', '30', '', 21, 8),
(2104, 'Which river is the longest in India?', 'Ganga', 'Yamuna', 'Godavari', 'Ganga', 'Krishna', '', 21, 8),
(2201, 'Where is the headquarters of the United Nations?', 'New York', 'Geneva', 'New York', 'Paris', 'Vienna', '', 22, 8),
(2202, 'Which country hosted the 2016 Summer Olympics?', 'Brazil', 'China', 'Brazil', 'Japan', 'United Kingdom', '', 22, 8),
(2203, 'What is the capital of Australia?', 'Canberra', 'Sydney', 'Melbourne', 'Canberra', 'Perth', '', 22, 8),
(2204, 'Which is the largest ocean?', 'Pacific', 'Atlantic', 'Indian', 'Arctic', 'Pacific', '', 22, 8);

INSERT INTO word_menu VALUES ('GRE', 'ABATE,ADAMANT,ALACRITY,AMBIENT,APATHY,ARDENT,BANAL,BOLSTER,CANDOR,CAPRICE,DEARTH,DERIDE,DIATRIBE,DOGMA,ENIGMA,EPHEMERAL,FERVOR,GARRULOUS,HUBRIS,LAUD,-');
INSERT INTO word_menu VALUES ('TOEFL', 'ACQUIRE,ADAPT,BENEFIT,CAREER,CLIMATE,DECLINE,DEPOSIT,EMERGE,FACTOR,GENERATE,HABITAT,IMPACT,LABOR,MAJOR,MEDIUM,OBTAIN,PERIOD,REGION,SOURCE,THEORY,-');
INSERT INTO word_menu VALUES ('SAT', 'ABRIDGE,ACCOLADE,ACUMEN,ADVERSE,AFFABLE,ALLUDE,ARDUOUS,AUDACITY,BENIGN,CANDID,COHERENT,DEBACLE,DILIGENT,ELOQUENT,EVASIVE,FRUGAL,HAUGHTY,LUCID,PRUDENT,ZEALOUS,-');
INSERT INTO word_menu VALUES ('GMAT', 'ACCRUE,ADHERE,ALLOCATE,AUDIT,BROKER,CAPITAL,COMPLY,DEFICIT,EQUITY,FISCAL,HEDGE,INCUR,LEDGER,LEVERAGE,MARGIN,MERGER,OUTPUT,REVENUE,TARIFF,YIELD,-');
INSERT INTO word_menu VALUES ('IELTS', 'ABUNDANT,ANNUAL,BRIEF,CONCISE,CRUCIAL,DENSE,DURABLE,EXPAND,FRAGILE,GRADUAL,HOSTILE,INITIAL,MODEST,NOTABLE,RAPID,RIGID,SCARCE,SUBTLE,VIVID,VERBOSE,-');
INSERT INTO word_menu VALUES ('LSAT', 'ACQUIT,AFFIDAVIT,APPEAL,ARBITER,BREACH,CLAUSE,COUNSEL,DECREE,EMBEZZLE,FELONY,INDICT,JUROR,LEGAL,MOTIVE,PAROLE,PERJURY,STATUTE,SUMMON,TESTIFY,VERDICT,-');
INSERT INTO word_menu VALUES ('MCAT', 'ANATOMY,ANTIGEN,AORTA,ATROPHY,BACTERIA,CARDIAC,CORTEX,DERMIS,ENZYME,GENOME,HORMONE,INSULIN,LYMPH,MEMBRANE,NEURON,PLASMA,PROTEIN,RENAL,TISSUE,VIRUS,-');
